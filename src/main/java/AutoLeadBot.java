public final class AutoLeadBot extends BaseAutoTask {

    private static int[] constants;

    static {
        NHQuyet.regClass(11);
        _cinitclone();
    }

    public final void update() {
        Char player = Char.getInstance();
        if (player.hp <= 0) {
            BaseAutoTask.revive(true);
        } else if (CurrentMap.mapId != 33) {
            travelTo(33, targetZone, -1, -1);
        } else if (player.questIndex == 17 && player.quest.step < player.quest.steps.length - 1) {
            if (player.escorted == null) {
                try {
                    World.openNpcMenu(17, 0, 0);
                    Thread.sleep(2000L);
                    return;
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (MathUtil.distance(player.posX, player.posY, player.escorted.posX, player.escorted.posY) > 200) {
                follow(player.escorted);
            }
            final Char self = Char.getInstance();
            Skill skill = attackSkill;
            if (Char.autoRepeat) {
                for (int i = 0; i < self.skills.size(); ++i) {
                    final Skill candidate = (Skill) self.skills.elementAt(i);
                    if (candidate != null && !candidate.isCoolingDown() && candidate.data.type == 2) {
                        if (candidate.data.id != 47 || self.hp < self.maxHp * Char.hpPercent / 100) {
                            boolean found = false;
                            for (int j = 0; j < self.effects.size(); ++j) {
                                final ActiveEffect entry = (ActiveEffect) self.effects.elementAt(j);
                                if (entry != null && entry.template.id == candidate.data.effectId) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                try {
                                    skill = candidate;
                                    Thread.sleep(500L);
                                    break;
                                } catch (final InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            castBlock: {
                if (skill.data.type == 2) {
                    Network.getInstance().selectSkill(skill.data.id);
                    Network.getInstance().useSelfSkill();
                } else {
                    Char targetChar = null;
                    final Char current = Char.getInstance();
                    if (current.escorted != null) {
                        for (int i = 0; i < World.players.size(); ++i) {
                            final Char other = (Char) World.players.elementAt(i);
                            if (other != null && other.status != 14 && other.status != 5 && other.status != 15
                                    && (other.pkType == 3 || current.pkType == 3
                                    || other.pkType == 1 && current.pkType == 1
                                    || current.duelOpponent >= 0 && current.duelOpponent == other.id
                                    || current.vendettaOpponent >= 0 && current.vendettaOpponent == other.id)
                                    && MathUtil.distance(other.posX, other.posY, current.escorted.posX, current.escorted.posY) < 200) {
                                targetChar = other;
                                break;
                            }
                        }
                    }
                    if (targetChar != null) {
                        if (MathUtil.distance(targetChar.posX, targetChar.posY, self.escorted.posX, self.escorted.posY) < 200
                                && (MathUtil.abs(self.posX - targetChar.posX) > skill.rangeX
                                || MathUtil.abs(self.posY - targetChar.posY) > skill.rangeY)) {
                            follow(targetChar);
                        }
                        Network.getInstance().selectSkill(skill.data.id);
                        BaseAutoTask.targetMobs.removeAllElements();
                        BaseAutoTask.targetChars.removeAllElements();
                        BaseAutoTask.targetChars.addElement(targetChar);
                        Network.getInstance().sendAttack(BaseAutoTask.targetMobs, BaseAutoTask.targetChars, 2);
                    } else {
                        Monster targetMob = null;
                        final Char owner = Char.getInstance();
                        if (owner.escorted != null) {
                            for (int i = 0; i < World.monsters.size(); ++i) {
                                final Monster mob = (Monster) World.monsters.elementAt(i);
                                if (mob != null && mob.hp > 0 && mob.state != 0 && mob.state != 1
                                        && MathUtil.distance(mob.posX, mob.posY, owner.escorted.posX, owner.escorted.posY) < 200) {
                                    targetMob = mob;
                                    break;
                                }
                            }
                        }
                        // nothing to attack: the cooldown below is left untouched
                        if (targetMob == null) {
                            break castBlock;
                        }
                        if (MathUtil.distance(targetMob.posX, targetMob.posY, self.escorted.posX, self.escorted.posY) < 200
                                && (MathUtil.abs(self.posX - targetMob.posX) > skill.rangeX
                                || MathUtil.abs(self.posY - targetMob.posY) > skill.rangeY)) {
                            approach(targetMob);
                        }
                        Network.getInstance().selectSkill(skill.data.id);
                        BaseAutoTask.targetMobs.removeAllElements();
                        BaseAutoTask.targetChars.removeAllElements();
                        BaseAutoTask.targetMobs.addElement(targetMob);
                        Network.getInstance().sendAttack(BaseAutoTask.targetMobs, BaseAutoTask.targetChars, 1);
                    }
                }
                if (System.currentTimeMillis() - skill.startTime >= skill.cooldown) {
                    skill.startTime = System.currentTimeMillis();
                    skill.active = true;
                    if (!AutoManager.hideEffects) {
                        self.playCastEffect(World.skillEffects[skill.data.id], 0);
                    }
                }
            }
            if (Char.getInstance().mp < Char.getInstance().maxMp * Char.mpPercent / 100) {
                Char.getInstance().drinkPotion(17);
            }
            if (Char.getInstance().hp < Char.getInstance().maxHp * Char.hpPercent / 100) {
                final int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                for (int i = 0; i < Char.getInstance().effects.size(); ++i) {
                    final ActiveEffect entry = (ActiveEffect) Char.getInstance().effects.elementAt(i);
                    if (entry.template.kind == 21 && entry.duration - (nowSeconds - entry.startTime) >= 2) {
                        return;
                    }
                }
                Char.getInstance().drinkPotion(16);
            }
        } else {
            AutoManager.stopAll();
        }
    }

    private static void follow(final Char target) {
        if (target != null) {
            try {
                final Char self = Char.getInstance();
                Char.walkTo(target.posX, target.posY);
                self.focusChar = target;
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static void _cinitclone() {
        initConstants();
    }

    public static void _clears() {
    }

    public AutoLeadBot() {
        super.prepare();

        targetZone = CurrentMap.zoneId;
    }

    public final String toString() {
        return "Dẫn trẻ";
    }

    private static void initConstants() {
        constants = new int[15];
        constants[0] = 1;
        constants[1] = 33;
        constants[2] = -1;
        constants[3] = 17;
        constants[4] = 0;
        constants[5] = 200;
        constants[6] = 2;
        constants[7] = 47;
        constants[8] = 100;
        constants[9] = 14;
        constants[10] = 5;
        constants[11] = 15;
        constants[12] = 3;
        constants[13] = 21;
        constants[14] = 16;
    }
}
