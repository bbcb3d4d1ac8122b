import java.util.Vector;

/**
 * The auto-play controller: its menu on the in-game screen lists the tasks by their toString();
 * choosing one starts it as the current task (a farming mode: the current buff) on a worker
 * thread, which runs the queued tasks first and then the current buff or task, a step at a time.
 * Also the settings the tasks share.
 */
public final class AutoManager implements Runnable, Callback {
    /** Overrides of a skill's width, height and depth (range and targets). */
    public static boolean useFixedWidth;
    public static boolean useFixedHeight;
    public static boolean useFixedDepth;
    public static int fixedWidth;
    public static int fixedHeight;
    public static int fixedDepth;
    /** The task chosen, the main farming mode, and the party's owner (null: solo). */
    public static BaseAutoTask currentTask;
    public static BaseAutoTask currentBuff;
    public static String playerName;
    /** The PK spot: map, zones and place (-1: the tasks' defaults). */
    public static int targetMapId = -1;
    public static int firstZoneId;
    public static int secondZoneId = 1;
    public static int targetX = -1;
    public static int targetY = -1;
    /** Skill effects are not drawn while the tasks cast. */
    public static boolean hideEffects;
    /** Pick-up radius. */
    public static int pickupRadius = 200;
    /**
     * Created at class load, so every menu item and worker thread shares this one instance.
     */
    private static AutoManager instance = new AutoManager();
    private static Vector queue = new Vector();
    private static Thread worker;
    private static Vector menuTasks = new Vector();
    /** When the giving routine last ran. */
    private static long lastGiving;

    public static AutoManager getInstance() {
        return instance;
    }

    public static void queueTask(BaseAutoTask task) {
        queue.addElement(task);
        startWorker();
    }

    public static void clearTasks() {
        queue.removeAllElements();
    }

    /** A queued task runs before the current one. */
    public static boolean hasQueuedTask() {
        return !queue.isEmpty();
    }

    /** The queued task now running is done. */
    public static void finishQueuedTask() {
        if (!queue.isEmpty()) {
            queue.removeElementAt(0);
        }
    }

    /** Stops every task: the worker ends after the step it is in. */
    public static void stopAll() {
        clearTasks();
        if (currentTask != null) {
            currentTask.running = false;
        }
        currentTask = null;
        currentBuff = null;
        AutoPk.pendingTask = null;
        worker = null;
    }

    /** Keep-alive: tells the server where the player stands. */
    public static void sendPosition() {
        Char player = Char.getInstance();
        Network.getInstance().move(player.posX, player.posY);
    }

    /**
     * Same lock as the block at the end of run, so an exiting worker cannot clear a newer worker
     * that has just been set.
     */
    private static synchronized void startWorker() {
        if (worker == null) {
            worker = new Thread(instance);
            worker.start();
        }
    }

    /** The worker: a step of the queued task, the current buff or task, until they are stopped. */
    public final void run() {
        Thread me = Thread.currentThread();
        while (worker == me) {
            // The queue head runs first and stays there until finishQueuedTask removes it, then
            // currentBuff, then currentTask.
            BaseAutoTask task = !queue.isEmpty() ? (BaseAutoTask) queue.elementAt(0) : currentBuff != null ? currentBuff : currentTask;
            if (task == null) {
                // With no task left the thread ends, and the block below clears worker so the next
                // queueTask starts a new one.
                break;
            }
            try {
                // Out of the game (a re-login's character list) the tasks wait. At the settings'
                // hour and minute, the items go to the named player first.
                if (GameState.currentScreen == World.instance) {
                    // The giving routine runs at most once a minute while the start window lasts.
                    if (AutoReceiver.isInStartWindow() && System.currentTimeMillis() - lastGiving > 60000L) {
                        lastGiving = System.currentTimeMillis();
                        AutoReceiver.receiveForName(AutoReceiver.name);
                    }
                    task.update();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            BaseAutoTask.pause(50L);
        }
        synchronized (AutoManager.class) {
            if (worker == me) {
                worker = null;
            }
        }
    }

    /** One of each task, as the menu lists them. */
    private static Vector tasks() {
        Vector list = new Vector();
        list.addElement(new AutoTask(0));
        list.addElement(new RelogAutoTask(""));
        list.addElement(new DemonTask());
        for (int i = 0; i < 4; i++) {
            StanimaBuff farm = new StanimaBuff();
            // i gives the four combinations of the two flags: 0 neither, 1 the first, 2 the
            // second, 3 both.
            farm.setup(-1, -1, -2, i % 2 == 1, i >= 2);
            list.addElement(farm);
        }
        list.addElement(new HangTask());
        list.addElement(new AutoHitPigBot());
        list.addElement(new AutoLeadBot());
        list.addElement(new AutoPkBot());
        list.addElement(new AutoWaitPkTask());
        list.addElement(new AutoPk());
        list.addElement(new LoseState());
        list.addElement(new WinState());
        list.addElement(new AutoReceiver());
        BuffHandler buff = new BuffHandler();
        buff.start(-1, -2, true, false);
        list.addElement(buff);
        BuffHandler revive = new BuffHandler();
        revive.start(-1, -2, false, true);
        list.addElement(revive);
        list.addElement(new KilledState());
        return list;
    }

    /**
     * Starts a chosen task with what its start takes (the current map, zone and focused monster),
     * its attack skill the player's first attack skill.
     */
    private static void begin(BaseAutoTask task) {
        Char player = Char.getInstance();
        // Walking backwards leaves the lowest-index skill of type 1 or 3. With none, attackSkill
        // keeps its earlier value.
        for (int i = player.skills.size() - 1; i >= 0; i--) {
            Skill skill = (Skill) player.skills.elementAt(i);
            if (skill.data.type == 1 || skill.data.type == 3) {
                BaseAutoTask.attackSkill = skill;
            }
        }
        if (task instanceof StanimaBuff) {
            StanimaBuff farm = (StanimaBuff) task;
            // -1 when nothing is focused.
            int monster = player.focusMonster == null ? -1 : player.focusMonster.templateId;
            farm.setup(monster, CurrentMap.mapId, CurrentMap.zoneId, farm.toString().indexOf("Buff") >= 0, farm.toString().indexOf("HS") >= 0);
            currentBuff = farm;
            // The farming mode runs as the current buff; the current task is its hour of the beast
            // task, which the party's owner queues in state 1.
            currentTask = new DemonTask();
            new TimedTask(currentTask);
        } else if (task instanceof BuffHandler) {
            ((BuffHandler) task).start(CurrentMap.mapId, CurrentMap.zoneId, task.toString().indexOf("Buff") >= 0, task.toString().indexOf("HS") >= 0);
        } else {
            if (task instanceof LoseState || task instanceof WinState) {
                ChallengeSettings.mapId = CurrentMap.mapId;
                ChallengeSettings.zoneId = CurrentMap.zoneId;
            }
            task.start();
        }
    }

    /** The tools, each on a thread of its own: Okaza's loop, the repeated request (on and off),
     * following, repeated sending, disassembly of the first bag item. */
    private static void startTool(int tool) {
        Runnable run = null;
        if (tool == 0) {
            run = new OkazaLoopTask(100);
        } else if (tool == 1) {
            // Choosing this tool twice turns the runner off and starts nothing.
            FlagTaskRunner.running = !FlagTaskRunner.running;
            run = FlagTaskRunner.running ? new FlagTaskRunner() : null;
        } else if (tool == 2) {
            run = new FollowTask(0);
        } else if (tool == 3) {
            run = new RepeatedSendTask(10, 0, 1);
        } else if (Char.getInstance().bag.length > 0) {
            run = new DisassembleTask(Char.getInstance().bag[0]);
        }
        if (run != null) {
            new Thread(run).start();
        }
    }

    /** The auto menu: the tasks, the tools, then "stop". */
    public static void showMenu() {
        // Rebuilt on every show, so a task replaced by a prompt's answer lasts only until the menu
        // is shown again.
        menuTasks = tasks();
        SyncVector items = new SyncVector();
        for (int i = 0; i < menuTasks.size(); i++) {
            // Menu ids are tasks index + 1, tools 2000 + index, give 1001 and stop 1000. Prompts
            // answer with 3000 + id, so id % 1000 - 1 finds the task again while there are fewer
            // than 999 tasks.
            items.addElement(new MenuItem(menuTasks.elementAt(i).toString(), instance, i + 1, null));
        }
        for (int i = 0; i < Resources.toolLabels.length; i++) {
            items.addElement(new MenuItem(Resources.toolLabels[i], instance, 2000 + i, null));
        }
        items.addElement(new MenuItem(Resources.giveLabel, instance, 1001, null));
        items.addElement(new MenuItem(Resources.stopLabel, instance, 1000, null));
        GameState.menu.setItems(items);
    }

    /** A two-field form of the auto settings; its send key comes back here as id. */
    private static void form(String title, String left, String right, String leftText, String rightText, int id, int mode) {
        TwoFieldForm form = new TwoFieldForm();
        form.setLabels(left, right);
        form.setup(title, new MenuItem(Resources.closeLabel, GameState.instance, 8882, null), new MenuItem(Resources.sendLabel, instance, id, form), mode, mode);
        form.firstField.setText(leftText);
        form.secondField.setText(rightText);
    }

    /**
     * A menu choice: starts the task with what its start takes, a tool on its own thread, or stops;
     * or a settings form's answer: the giving settings (the receiver and items, then the hour and
     * minute, then saved), WinState's players, AutoTask's class slot, RelogAutoTask's account,
     * BuffHandler's revive and attack lists.
     */
    public final void handle(int id, Object data) {
        if (id == 1000) {
            stopAll();
            // Also clears the tool 1 flag, which stopAll leaves alone.
            FlagTaskRunner.running = false;
            return;
        }
        if (id == 1001) {
            form(Resources.giveLabel, Resources.charNameText, Resources.itemsLabel, AutoReceiver.name == null ? "" : AutoReceiver.name, ItemLists.receiveList == null ? "" : ItemLists.receiveList, 1002, 0);
            return;
        }
        if (id == 1002 || id == 1003) {
            TwoFieldForm form = (TwoFieldForm) data;
            if (id == 1002) {
                AutoReceiver.name = form.firstField.getText().length() == 0 ? null : form.firstField.getText();
                ItemLists.receiveList = form.secondField.getText();
                form(Resources.giveLabel, Resources.hourLabel, Resources.minuteLabel, String.valueOf(AutoReceiver.startHour), String.valueOf(AutoReceiver.startMinute), 1003, 1);
                return;
            }
            // An empty hour or minute keeps that setting.
            AutoReceiver.startHour = form.firstField.getText().length() == 0 ? AutoReceiver.startHour : (byte) Integer.parseInt(form.firstField.getText());
            AutoReceiver.startMinute = form.secondField.getText().length() == 0 ? AutoReceiver.startMinute : (byte) Integer.parseInt(form.secondField.getText());
            AutoReceiver.saveSettings();
            GameState.currentDialog = null;
            return;
        }
        // Only the BuffHandler form answers with a TwoFieldForm, so this test must come before the
        // InputDialog cast.
        if (id >= 3000 && data instanceof TwoFieldForm) {
            TwoFieldForm form = (TwoFieldForm) data;
            AutoConfig.whitelist = form.firstField.getText();
            AutoConfig.reviveQueue.removeAllElements();
            String[] names = Util.split(AutoConfig.whitelist, ",");
            // The length check keeps an empty whitelist from adding any entry.
            for (int i = 0; i < names.length && AutoConfig.whitelist.length() > 0; i++) {
                AutoConfig.reviveQueue.addElement(names[i]);
            }
            TargetNames.names = form.secondField.getText();
            // Orders are on only while the attack list is not empty.
            AutoConfig.ordersEnabled = TargetNames.names.length() > 0;
            GameState.currentDialog = null;
        } else if (id >= 3000) {
            String answer = ((InputDialog) data).field.getText();
            GameState.currentDialog = null;
            if (menuTasks.elementAt(id % 1000 - 1) instanceof WinState) {
                ChallengeSettings.targetNames = answer;
            } else if (menuTasks.elementAt(id % 1000 - 1) instanceof RelogAutoTask) {
                menuTasks.setElementAt(new RelogAutoTask(answer), id % 1000 - 1);
            } else {
                // An empty answer means class slot 0. Other text that is not a number makes
                // parseInt throw.
                menuTasks.setElementAt(new AutoTask(answer.length() == 0 ? 0 : Integer.parseInt(answer)), id % 1000 - 1);
            }
        } else if (id >= 2000) {
            // Tools return before stopAll, so starting one leaves the running tasks alone.
            startTool(id - 2000);
            return;
        }
        // While AutoPk is current nothing is stopped, and the chosen task becomes its pending task
        // below.
        if (!(currentTask instanceof AutoPk)) {
            stopAll();
        }
        BaseAutoTask task = (BaseAutoTask) menuTasks.elementAt(id % 1000 - 1);
        boolean quest = task instanceof AutoTask && !(task instanceof RelogAutoTask);
        // Only a first choice (id below 3000) prompts. The answer comes back with 3000 + id, skips
        // these prompts and reaches begin.
        if ((task instanceof WinState || task instanceof AutoTask) && id < 3000) {
            // WinState challenges the players it is given (their names, comma separated); AutoTask
            // takes the class slot, RelogAutoTask the account a guest logs in to at quest 3.
            InputDialog prompt = new InputDialog();
            MenuItem send = new MenuItem(Resources.sendLabel, instance, 3000 + id, prompt);
            prompt.load(quest ? Resources.classLabel : task instanceof WinState ? Resources.charNameText : Resources.accountLabel, send, quest ? 1 : 0);
            prompt.field.setText(quest ? "0" : task instanceof WinState ? ChallengeSettings.targetNames : "");
            return;
        }
        if (task instanceof BuffHandler && id < 3000) {
            form(task.toString(), Resources.reviveLabel, Resources.attackLabel, AutoConfig.whitelist, TargetNames.names, 3000 + id, 0);
            return;
        }
        begin(task);
        if (currentTask instanceof AutoPk) {
            // While AutoPk runs, the chosen task waits as its pending task.
            AutoPk.pendingTask = task;
        } else if (currentBuff == null) {
            currentTask = task;
        }
        startWorker();
    }
}
