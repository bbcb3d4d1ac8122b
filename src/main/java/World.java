import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The in-game screen: the current map's monsters, NPCs, other players, ground items and effects
 * (GameObject groups), around the player. The
 * camera (worldX, worldY) follows the player; its position also pans the menus' background.
 * A letter key or the right soft key opens the chat (ChatWindow), whose lines it sends; the left
 * soft key opens the game's menu.
 */
public class World extends GameScreen implements ChatListener, Callback {
    public static World instance;
    /** Camera position and size. */
    public static int worldX;
    public static int worldY;
    public static int viewWidth;
    public static int viewHeight;
    /** Slack around the view for effects, and the top of the view for falling snow. */
    public static int margin = 40;
    public static int topOffset;
    /** Screen shake while the player is hit. */
    public static int scrollX;
    public static int scrollY;
    public static Object current;
    public static boolean animated;
    /** The popup panel of the menus. */
    public static int popupX;
    public static int popupY;
    public static int popupWidth;
    public static int popupHeight;
    /** The list popup (ListScreen): its cells, selection, detail lines and scrollers. */
    public static int rowHeight = 30;
    public static int listX;
    public static int listY;
    public static int selection;
    public static int detailIndex;
    public static int detailLines;
    public static boolean active;
    public static PageScroller listScroll = new PageScroller();
    public static PageScroller detailScroll = new PageScroller();
    /** The auto tasks' data: skill effects by skill id (effect ids), exp per level. */
    public static Object[] skillEffects = new Object[0];
    public static long[] expPerLevel = new long[0];
    /** Upgrade material weights and money costs by level, for each kind of item. */
    public static int[] itemWeights = new int[0];
    public static int[] itemCosts = new int[0];
    public static int[] cardWeights = new int[0];
    public static int[] cardCosts = new int[0];
    public static int[] tierWeights = new int[0];
    public static int[] tierCosts = new int[0];
    /** The item being upgraded with its materials (the reply empties [0]), its slot and a count. */
    public static ItemInstance[] pendingGroup = new ItemInstance[18];
    public static ItemInstance selectedCell;
    public static int phase;
    /** The item and cards of a disassembly. */
    public static ItemInstance selectedItem;
    public static boolean disassembling;
    public static ItemInstance[] selectedCards = new ItemInstance[24];
    /** A trade's offer slots; set when the other side cancels. */
    public static ItemInstance[] cards = new ItemInstance[12];
    public static boolean cancelled;
    /** Added to the menu index at NPC 25. */
    public static int xOffset;
    /** A trade's state (1 offered, 2 done), its focus and what is awaited. */
    public int loadState;
    public int focusIndex;
    public int pending;
    /** Templates from the server: character parts, effects, item options. */
    public static FrameSet[] charParts = new FrameSet[0];
    public static FrameSet[] effectFrames = new FrameSet[0];
    public static OptionTemplate[] optionTemplates = new OptionTemplate[0];
    /** The map's contents. */
    public static SyncVector players = new SyncVector();
    public static SyncVector monsters = new SyncVector();
    public static SyncVector npcs = new SyncVector();
    public static SyncVector groundItems = new SyncVector();
    public static SyncVector party = new SyncVector();
    /**
     * Effect images, their frames stacked downwards (missiles 31 x 23, trails of 3 to 20 px); the
     * art is missing: blank placeholders of their size.
     */
    public static Image missileSheet = ImageCache.blank(31, 23 * 8);
    public static Image imgTinyEffect = ImageCache.blank(3, 3 * 6);
    public static Image imgLargeEffect = ImageCache.blank(20, 20 * 6);
    public static Image imgWideEffect = ImageCache.blank(14, 15 * 6);
    public static Image imgSmallEffect = ImageCache.blank(8, 8 * 6);
    public static Image imgSmallEffectAlt = ImageCache.blank(8, 8 * 6);
    public static Image imgMediumEffect = ImageCache.blank(14, 14 * 6);
    /** Images of the attack marker. */
    private static ImageSet markerImages = new ImageSet(new int[] {990, 991, 992});
    /** The NPC template the current quest step leads to, -1 none. */
    private static short questNpcType = -1;
    private Cursor joystick = new Cursor();
    /** The open ListScreen, the soft key that comes back when it closes, its detail text's y. */
    public Object owner;
    public MenuItem rootMenu;
    public int detailY;
    /** The Chat soft key, back when no list is open. */
    private MenuItem chatButton;

    public World() {
        rootMenu = new MenuItem(Resources.menuLabel, this, 1, null);
        leftButton = rootMenu;
        // chatButton is kept so update can put rightButton back after a list or the chat changed
        // it.
        rightButton = chatButton = new MenuItem(Resources.chatLabel, this, 2, null);
    }

    public static World currentScreen() {
        return instance;
    }

    /** A new map: empties its contents and drops the speech bubbles. */
    public static void clearMap() {
        players.removeAllElements();
        monsters.removeAllElements();
        npcs.removeAllElements();
        groundItems.removeAllElements();
        Monster.markers.removeAllElements();
        // The focus is dropped because its monster has left with the map's lists.
        Char.getInstance().focusMonster = null;
        // Walks backwards, so removing a bubble does not shift the elements still to be visited.
        for (int i = GameObject.groupA.size() - 1; i >= 0; i--) {
            Object effect = GameObject.groupA.elementAt(i);
            if (effect instanceof SpeechBubble) {
                GameObject.groupA.removeElement(effect);
            }
        }
        // Cleared after the bubbles leave groupA, so none of them stays current.
        SpeechBubble.current = null;
    }

    public static Char getChar(int charId) {
        // The player is checked first and is found without scanning players.
        if (Char.getInstance().id == charId) {
            return Char.getInstance();
        }
        for (int i = 0; i < players.size(); i++) {
            // Casts without a check, so players must hold only Char objects.
            Char c = (Char) players.elementAt(i);
            if (c.id == charId) {
                return c;
            }
        }
        // Null when no one in the map has this id.
        return null;
    }

    public static GroundItem getGroundItem(int itemId) {
        for (int i = 0; i < groundItems.size(); i++) {
            GroundItem item = (GroundItem) groundItems.elementAt(i);
            if (item.id == itemId) {
                return item;
            }
        }
        return null;
    }

    /** A line on the info ticker. */
    public static void showMessage(String text) {
        NoticeTicker.enqueue(text);
    }

    /** A chat line to the map. */
    public final void chat(String text) {
        Network.getInstance().sendChat(text);
    }

    /** The NPC of the template in the map, or null. */
    public static Char getNpc(int template) {
        for (int i = 0; i < npcs.size(); i++) {
            Npc npc = (Npc) npcs.elementAt(i);
            // NPC ids are stored negated, so template 5 matches an NPC whose id is -5.
            if (-npc.id == template) {
                return npc;
            }
        }
        return null;
    }

    /** Talks to the NPC and picks an option of its menu. */
    public static void openNpcMenu(int npc, int menu, int option) {
        Network.getInstance().openNpcMenu(npc, menu, option);
    }

    /** Talks to the NPC. */
    public static void selectNpc(int npc) {
        Network.getInstance().openNpcMenu(npc, -1, -1);
    }

    /** Empties a list of the server's (33: the shop's). */
    public static void clearList(int listId) {
        Network.getInstance().openList(listId);
    }

    /** Asks the server for the map again. */
    public static void refresh() {
        Network.getInstance().changeZone(CurrentMap.zoneId);
    }

    /** Empties the item panel (the disassembly's choice). */
    public final void resetItemPanel() {
        selectedItem = null;
        disassembling = false;
        for (int i = 0; i < selectedCards.length; i++) {
            selectedCards[i] = null;
        }
    }

    public static void setPopupSize(int width, int height) {
        popupWidth = width;
        popupHeight = height;
        // Centred above the soft-key bar. Example: on a 240 x 320 screen with itemHeight 20, a 200
        // x 100 popup sits at (20, 100).
        popupX = (GameState.screenWidth - width) / 2;
        popupY = (GameState.screenHeight - GameScreen.itemHeight - height) / 2;
    }

    /** The frame round the chosen cell of the list. */
    public static void drawSelection(int x, int y, ScaledGraphics g) {
        g.setColor(WidgetPainter.highlightColor);
        g.drawRect(x, y, rowHeight + 1, rowHeight + 1);
    }

    /** A count (1-16) on a list cell. */
    public final void drawIcon(int x, int y, int value, ScaledGraphics g) {
        Font.countFont.drawString(g, String.valueOf(value), x + rowHeight / 2 - 2, y + rowHeight / 2 - Font.countFont.getHeight(), 1);
    }

    public static void setAnimated(boolean on) {
        animated = on;
    }

    /** Reads the NPC that the player's quest step leads to. */
    public static void loadQuestNpc() {
        QuestInfo quest = Char.getInstance().quest;
        // Reset first, so a quest with no usable step gives -1 rather than the previous NPC.
        questNpcType = -1;
        // A step past the end, or one that is not a Short, leaves -1.
        if (quest != null && quest.step < quest.steps.length && quest.steps[quest.step] instanceof Short) {
            questNpcType = ((Short) quest.steps[quest.step]).shortValue();
        }
    }

    public static short getQuestNpcType() {
        return questNpcType;
    }

    /** Fits the view to the screen again. */
    public final void reload() {
        viewWidth = GameState.screenWidth;
        // Leaves room for the soft-key bar at the bottom.
        viewHeight = GameState.screenHeight - GameScreen.itemHeight;
    }

    public final void show() {
        reload();
        super.show();
    }

    /** The game's menu, chat, chat tabs and the auto menu. */
    public final void handle(int id, Object data) {
        if (id == 1) {
            // A fresh list is built each time, so the menu shows exactly these two entries.
            SyncVector items = new SyncVector();
            items.addElement(new MenuItem(Resources.chatTabsLabel, this, 3, null));
            items.addElement(new MenuItem(Resources.autoLabel, this, 4, null));
            GameState.menu.setItems(items);
        } else if (id == 2) {
            // This screen becomes the listener, and a null recipient matches sendLine's case for a
            // line to the whole map.
            ChatWindow.getInstance().listener = this;
            ChatWindow.getInstance().setRecipient(null);
        } else if (id == 3) {
            ChatScreen.getInstance().show();
        } else if (id == 4) {
            AutoManager.showMenu();
        }
    }

    /** Sends a chat line: to the map, or to the player named. */
    public final void sendLine(String text, String to) {
        if (to == null) {
            Network.getInstance().sendChat(text);
        } else {
            Network.getInstance().chatTo(to, text);
        }
    }

    /** The chat closed: its field starts empty next time. */
    public final void chatClosed() {
        ChatWindow.getInstance().chatInput.setText("");
    }

    /** While the chat is open keys type into it; a letter key opens it. */
    public final void onKeyPressed(int code) {
        ChatWindow chat = ChatWindow.getInstance();
        if (chat.active) {
            chat.chatInput.onKey(code);
        } else if (code >= 'a' && code <= 'z' || code >= 'A' && code <= 'Z') {
            chat.startChat(code, this, null);
        }
    }

    public void update() {
        Char player = Char.getInstance();
        if (ChatWindow.getInstance().active) {
            ChatWindow.getInstance().chatInput.update();
        } else if (GameState.touchMode) {
            joystick.updatePointer();
        }
        // Focus is recomputed every tick before act can run, so an attack aims at the monster
        // nearest in this tick.
        focus(player);
        // Movement and the hot keys are read only while no list is open and the chat is closed.
        if (owner == null && !ChatWindow.getInstance().active) {
            centerButton = SpeechBubble.current == null ? null : SpeechBubble.current.nextButton;
            rightButton = chatButton;
            // Key 1 gives dx -1 and dy -1, a diagonal step up and left. Holding 4 and 6 together
            // gives dx 0.
            int dx = (held(4) || held(1) ? -1 : 0) + (held(6) || held(3) ? 1 : 0);
            // When up and down keys are held together, up wins.
            int dy = held(2) || held(1) || held(3) ? -1 : held(8) ? 1 : 0;
            if (player.hp > 0 && (dx != 0 || dy != 0)) {
                // One tile per axis per tick, and a player with no hp does not move.
                Char.walkTo(player.posX + dx * CurrentMap.TILE, player.posY + dy * CurrentMap.TILE);
            }
            // The centre key acts only when no speech bubble has claimed it.
            if (GameState.keyPressed[5] && centerButton == null) {
                act(player);
            }
            if (GameState.keyPressed[10] || GameState.keyPressed[11]) {
                // Key 10 asks for map id - 1 and key 11 for id + 1. If both are pressed, key 10
                // wins.
                Network.getInstance().changeMap(CurrentMap.mapId + (GameState.keyPressed[10] ? -1 : 1));
            }
            if (GameState.keyPressed[0]) {
                // Asks for the next zone number, with no upper limit here.
                Network.getInstance().changeZone(CurrentMap.zoneId + 1);
            }
        }
        // Runs before the list check, so owner is read after the base class has had its turn.
        super.update();
        if (owner != null && !ChatWindow.getInstance().active) {
            ((ListScreen) owner).navigate();
            listScroll.update();
            detailScroll.update();
        }

        player.updateSprite();
        for (int i = 0; i < players.size(); i++) {
            ((Char) players.elementAt(i)).updateSprite();
        }
        for (int i = 0; i < npcs.size(); i++) {
            ((Npc) npcs.elementAt(i)).updateSprite();
        }
        // Walks backwards, so a monster removed during its own update does not cause the next one
        // to be skipped.
        for (int i = monsters.size() - 1; i >= 0; i--) {
            ((Monster) monsters.elementAt(i)).update();
        }
        updateGroup(GameObject.groupA);
        updateGroup(GameObject.groupB);
        updateGroup(GameObject.groupC);
        updateGroup(GameObject.groupD);
        if (player.attackMarker instanceof AttackMarker) {
            ((AttackMarker) player.attackMarker).update();
        }
        // Stale effects are purged every 200 ticks, not every tick.
        if (GameState.tick % 200 == 0) {
            AutoEffect.purgeStaleEffects();
            AutoEffect.purgeStaleStates();
        }
        // Centres the player horizontally and clamps to the map. Example: TILE 16 and maxX 49 give
        // a width of 800, and with viewWidth 240 and posX 700, 580 is clamped to 800 - 240 = 560.
        worldX = Math.max(0, Math.min((CurrentMap.maxX + 1) * CurrentMap.TILE - viewWidth, player.posX - viewWidth / 2));
        // Keeps the player two thirds down the view. On a map smaller than the view, min goes
        // negative and max pins the camera at 0.
        worldY = Math.max(0, Math.min((CurrentMap.maxY + 1) * CurrentMap.TILE - viewHeight, player.posY - viewHeight * 2 / 3));
        // Cleared last, after every reader above has seen this tick's presses.
        GameState.clearKeys();
    }

    /** The key is held, or was pressed this frame. */
    private static boolean held(int key) {
        return GameState.keyDown[key] || GameState.keyPressed[key];
    }

    private static void updateGroup(Vector group) {
        // Walks backwards, so an effect that removes itself during update does not make the loop
        // skip the next one.
        for (int i = group.size() - 1; i >= 0; i--) {
            Object effect = group.elementAt(i);
            if (effect != null) {
                ((GameObject) effect).update();
            }
        }
    }

    /** The nearest living monster within reach is the focus. */
    private static void focus(Char player) {
        Monster nearest = null;
        // Only monsters closer than 100 qualify. On a tie, the earlier monster in the list is
        // kept.
        int best = 100;
        for (int i = 0; i < monsters.size(); i++) {
            Monster mob = (Monster) monsters.elementAt(i);
            int distance = MathUtil.distance(player.posX, player.posY, mob.posX, mob.posY);
            // Monsters with no hp, or with state 0, are never focused.
            if (mob.hp > 0 && mob.state != 0 && distance < best) {
                nearest = mob;
                best = distance;
            }
        }
        player.focusMonster = nearest;
    }

    /**
     * The centre key: revive when dead, else attack the focused monster, or pick up the item
     * nearest to the player.
     */
    private static void act(Char player) {
        if (player.hp <= 0) {
            Network.getInstance().revive(player.id);
            return;
        }
        if (player.focusMonster != null) {
            SyncVector mobs = new SyncVector();
            mobs.addElement(player.focusMonster);
            Network.getInstance().sendAttack(mobs, new SyncVector(), 1);
            // Each attack makes a new marker, which replaces the previous one.
            player.attackMarker = new AttackMarker(player, markerImages);
            return;
        }
        // Takes the first item in list order closer than 48, and picks up at most one item per
        // press.
        for (int i = 0; i < groundItems.size(); i++) {
            GroundItem item = (GroundItem) groundItems.elementAt(i);
            if (MathUtil.distance(player.posX, player.posY, item.x, item.y) < 48) {
                Network.getInstance().pickUp(item.id);
                return;
            }
        }
    }

    public void paint(ScaledGraphics g) {
        // A theme colour of 0 is drawn as 0x6090C0 instead, and the modulus keeps the index inside
        // the table.
        g.setColor(Tables.themeColors[CurrentMap.themeIndex % Tables.themeColors.length] == 0 ? 0x6090C0 : Tables.themeColors[CurrentMap.themeIndex % Tables.themeColors.length]);
        g.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);
        // World coordinates from here on, with scrollX and scrollY adding the shake.
        g.translate(-worldX + scrollX, -worldY + scrollY);
        g.setColor(0x5A3A1A);
        // Rounds down to a tile boundary so a partly visible edge tile is drawn. Example: TILE 16
        // and worldX 37 start at 32.
        for (int x = worldX / CurrentMap.TILE * CurrentMap.TILE; x < worldX + viewWidth; x += CurrentMap.TILE) {
            for (int y = worldY / CurrentMap.TILE * CurrentMap.TILE; y < worldY + viewHeight; y += CurrentMap.TILE) {
                if (CurrentMap.collides(x, y, 2)) {
                    g.fillRect(x, y, CurrentMap.TILE, CurrentMap.TILE);
                }
            }
        }
        for (int i = 0; i < groundItems.size(); i++) {
            GroundItem item = (GroundItem) groundItems.elementAt(i);
            Drawing.drawIcon(g, item.template == null ? 0 : item.template.itemId, item.x, item.y, 0, 33);
        }
        for (int i = 0; i < Monster.markers.size(); i++) {
            MapMarker marker = (MapMarker) Monster.markers.elementAt(i);
            if (marker.isInBounds()) {
                Drawing.drawIcon(g, 993, marker.x, marker.y, 0, 33);
            }
        }
        for (int i = 0; i < monsters.size(); i++) {
            ((Monster) monsters.elementAt(i)).draw(g);
        }
        for (int i = 0; i < npcs.size(); i++) {
            ((Npc) npcs.elementAt(i)).draw(g);
        }
        for (int i = 0; i < players.size(); i++) {
            ((Char) players.elementAt(i)).draw(g);
        }
        // The player is drawn after the other characters, so it appears above them.
        Char.getInstance().draw(g);
        // Effects come after all characters, so they draw on top.
        drawGroup(GameObject.groupA, g);
        drawGroup(GameObject.groupB, g);
        drawGroup(GameObject.groupC, g);
        drawGroup(GameObject.groupD, g);
        if (Char.getInstance().attackMarker instanceof AttackMarker) {
            ((AttackMarker) Char.getInstance().attackMarker).draw(g);
        }
        MathUtil.recenterRect(g);
        if (GameState.touchMode) {
            g.setColor(WidgetPainter.shadowColor);
            g.drawArc(joystick.anchorX - 28, joystick.anchorY - 28, 56, 56);
            g.fillRect(joystick.targetX - 6, joystick.targetY - 6, 12, 12);
        }
        if (owner != null) {
            ((ListScreen) owner).paint(g);
        }
        ChatWindow.getInstance().paintInput(g);
        Char player = Char.getInstance();
        // The status line comes after the list and chat, just before the base paint.
        Font.defaultFont.drawString(g, CurrentMap.mapName + " " + CurrentMap.zoneId + "  HP " + player.hp + "/" + player.maxHp + "  MP " + player.mp + "/" + player.maxMp, 2, 2, 0);
        super.paint(g);
    }

    private static void drawGroup(Vector group, ScaledGraphics g) {
        for (int i = 0; i < group.size(); i++) {
            Object effect = group.elementAt(i);
            if (effect != null) {
                ((GameObject) effect).draw(g);
            }
        }
    }
}
