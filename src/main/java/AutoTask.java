/**
 * One automated task step, chosen by player.questIndex: values below 9 go to the base task, 9 to 16
 * each run their own stage, and any higher value does nothing. Most branches send one request or
 * queue one screen change and return, so progress comes from repeated calls. Several branches
 * block the calling thread with sleeps and polling loops.
 */
public class AutoTask extends BaseTask {

    private int classSlot;
    /**
     * Per-slot lookup tables, each of length 7 and indexed by slot 0 to 6. Slot 0 holds
     * placeholder entries, and case 9 exits before reading them.
     */
    private static int[] classMaps;
    private static int[] classNpcs;
    private static int[] classOptions;
    private static int[] weaponIds;
    private static int[] firstBookIds;
    private static int[] secondBookIds;
    private static int[] thirdBookIds;
    private static int[] constants;

    static {
        NHQuyet.regClass(55);
        // The constants must be filled before any instance runs, because every branch and every
        // table index reads them.
        initTables();
    }

    public AutoTask(int classSlot) {
        super.prepare();
        this.classSlot = classSlot;
    }

    /**
     * homeMapId and homeNpcId are used only by cases 13 and 15. Only InterruptedException is
     * caught, so any other exception thrown below reaches the caller.
     */
    public void handleAction(Char player, byte homeMapId, byte homeNpcId) {
        // constants[3] is 9, so questIndex 0 to 8 goes entirely to the base implementation.
        if (lessThan(player.questIndex, constants[3])) {
            super.handleAction(player, homeMapId, homeNpcId);
        } else {
            try {
                switch (player.questIndex) {
                    // Stage 9 runs in a fixed order: use the matching bag items, sell the item in
                    // cell 1, wait for the class weapon, use the book and the weapon, then move the
                    // matching bag items. The waits between these steps give the server time to
                    // apply each request.
                    case 9: {
                        // A non-zero classInfo.type sends this stage back to map 28. If the
                        // player is already on that map, it calls pickUpDrops and hunt instead of
                        // queueing the move again.
                        if (isNonZero(player.classInfo.type)) {
                            if (equal(CurrentMap.mapId, constants[4])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[5], constants[1]);
                            } else {
                                travelTo(constants[4], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        // Slot 0 shows a message and stops the auto tasks. The per-slot tables are
                        // therefore only read for slots 1 to 6.
                        if (isZero(this.classSlot)) {
                            World.showMessage("Hãy vào lớp!");
                            AutoManager.stopAll();
                            return;
                        }

                        // Target map by slot: 1 and 2 go to 1, 3 and 4 go to 72, 5 and 6 go to
                        // 27.
                        int classMap = classMaps[this.classSlot];

                        if (notEqual(CurrentMap.mapId, classMap)) {
                            travelTo(classMap, constants[6], constants[5], constants[5]);
                            return;
                        }

                        World.openNpcMenu(constants[7], constants[1], constants[2]);
                        // Uses every bag item whose tier is 22 or 27. The negated notEqual test is
                        // just equality.
                        for (int index = constants[2]; lessThan(index, player.bag.length); index++) {
                            ItemInstance entry;
                            if (isNotNull(entry = player.bag[index])
                                    && (!notEqual(entry.item.tier, constants[8]) || equal(entry.item.tier, constants[9]))) {
                                Network.getInstance().useItem(entry.position);
                            }
                        }

                        Thread.sleep(1000L);
                        ItemInstance equipped;
                        if (isNotNull(equipped = player.equipment[constants[1]])) {
                            Network.getInstance().sell((short) equipped.item.tier);
                            ActionHelper.awaitAnswer();
                        }

                        // Worked example: slot 3 calls openNpcMenu(10, 1, 0), and slot 6 calls
                        // openNpcMenu(11, 1, 1).
                        World.openNpcMenu(classNpcs[this.classSlot], constants[1], classOptions[this.classSlot]);
                        // This polls once a second with no limit. It blocks forever if the class
                        // weapon never appears.
                        do {
                            Thread.sleep(1000L);
                        } while (!isNotNull(Char.findItemById(weaponIds[this.classSlot])));

                        ItemInstance book;
                        // The book is used before the weapon. Either one is skipped if it is no
                        // longer found.
                        if (isNotNull(book = Char.findItemById(firstBookIds[this.classSlot]))) {
                            Network.getInstance().useItem(book.position);
                        }

                        ItemInstance weapon;
                        if (isNotNull(weapon = Char.findItemById(weaponIds[this.classSlot]))) {
                            Network.getInstance().useItem(weapon.position);
                        }

                        Thread.sleep(1000L);
                        World.openNpcMenu(constants[10], constants[2], constants[2]);
                        // Moves each bag item whose tier is below 10, equals 16 or 17, or whose
                        // itemId is 23. The same rank is passed as both source and destination.
                        for (int index = constants[2]; lessThan(index, player.bag.length); index++) {
                            ItemInstance entry;
                            if (isNotNull(entry = player.bag[index])
                                    && (!greaterOrEqual(entry.item.tier, constants[11])
                                    || !notEqual(entry.item.tier, constants[12])
                                    || !notEqual(entry.item.tier, constants[13])
                                    || equal(entry.item.itemId, constants[14]))) {
                                Network.getInstance().moveItem(entry.position, entry.position);
                            }
                        }

                        Network.getInstance().sendRefresh();
                        ActionHelper.finish();
                        return;
                    }
                    case 10: {
                        // Stages are keyed by sprite.startTime: 0, 1 and 2 each lead to a
                        // different map and hunt. Any other value does nothing.
                        if (isZero(player.quest.step)) {
                            if (equal(CurrentMap.mapId, constants[4])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[7], constants[1]);
                            } else {
                                travelTo(constants[4], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        if (equal(player.quest.step, constants[1])) {
                            if (equal(CurrentMap.mapId, constants[10])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[15], constants[1]);
                            } else {
                                travelTo(constants[10], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        if (equal(player.quest.step, constants[16])) {
                            if (equal(CurrentMap.mapId, constants[17])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[18], constants[1]);
                            } else {
                                travelTo(constants[17], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        return;
                    }
                    case 11:
                        if (isZero(player.quest.step)) {
                            if (equal(CurrentMap.mapId, constants[4])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[5], constants[1]);
                            } else {
                                travelTo(constants[4], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        // Stage 1 sends each listed player's displayName through sendChat, in list
                        // order, then pings, pauses and resets CurrentMap.
                        if (equal(player.quest.step, constants[1])) {
                            for (int index = constants[2]; lessThan(index, World.players.size()); index++) {
                                Char other;
                                if (isNotNull(other = (Char) World.players.elementAt(index))) {
                                    Network.getInstance().sendChat(other.displayName);
                                }
                            }

                            Network.getInstance().sendPing();
                            ActionHelper.resetAll();
                            CurrentMap.reset();
                            Thread.sleep(100L);
                        }

                        return;
                    // Stage 12 picks one piece of equipment and feeds bag items into it, one group
                    // at a time. fromCells records whether that equipment is in player.equipment
                    // (1) or in the bag (0).
                    case 12:
                        if (isZero(player.quest.step)) {
                            if (equal(CurrentMap.mapId, constants[19])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[5], constants[1]);
                            } else {
                                travelTo(constants[19], constants[5], constants[5], constants[5]);
                            }

                            return;
                        } else {
                            int fromCells = constants[2];
                            int itemId = constants[5];
                            ItemInstance equipment = null;

                            if (equal(player.quest.step, constants[1])) {
                                fromCells = constants[1];
                                // The item id depends on classInfo.type, which must be 0 to 6.
                                // Any other type throws an index exception that nothing here
                                // catches.
                                int[] idsByType = new int[constants[18]];
                                idsByType[constants[2]] = constants[20];
                                idsByType[constants[1]] = constants[21];
                                idsByType[constants[16]] = constants[22];
                                idsByType[constants[19]] = constants[23];
                                idsByType[constants[10]] = constants[24];
                                idsByType[constants[7]] = constants[25];
                                idsByType[constants[15]] = constants[26];
                                itemId = idsByType[player.classInfo.type];
                                // The equipped item in cell 1 is preferred. The bag is searched by
                                // id only when that cell is empty, so fromCells goes back to 0.
                                if (isNull(equipment = player.equipment[constants[1]])) {
                                    fromCells = constants[2];
                                    equipment = Char.findItemById(itemId);
                                }
                            } else if (equal(player.quest.step, constants[16])) {
                                fromCells = constants[1];
                                itemId = constants[27];
                                // Stage 2 uses cell 9 and the fixed id 174.
                                if (isNull(equipment = player.equipment[constants[3]])) {
                                    fromCells = constants[2];
                                    equipment = Char.findItemById(constants[27]);
                                }
                            } else if (equal(player.quest.step, constants[19])) {
                                fromCells = constants[1];
                                // Stage 3 uses cell 8, with id 124 when player.pending is 1 and
                                // 125 otherwise.
                                if (equal(player.pending, constants[1])) {
                                    itemId = constants[28];
                                } else {
                                    itemId = constants[29];
                                }

                                if (isNull(equipment = player.equipment[constants[30]])) {
                                    fromCells = constants[2];
                                    equipment = Char.findItemById(itemId);
                                }
                            }

                            // If no equipment is found, the step goes to map 4 and calls pickUpDrops with
                            // the wanted item id. This includes a startTime outside 1 to 3, where
                            // equipment stays null and itemId stays -1.
                            if (isNull(equipment)) {
                                if (equal(CurrentMap.mapId, constants[10])) {
                                    pickUpDrops(itemId);
                                    hunt(constants[5], constants[1]);
                                } else {
                                    travelTo(constants[10], constants[5], constants[5], constants[5]);
                                }

                                return;
                            }

                            // If the item is none of repeatable, fresh or active, both limits stay
                            // 0. The check below then passes for any non-negative money, no
                            // items are grouped, and one empty group is sent.
                            int weightLimit = constants[2];
                            int costLimit = constants[2];

                            if (isNonZero(equipment.isRepeatable() ? 1 : 0)) {
                                // The weight limit is half the table value, and integer division
                                // drops the remainder. For example, a table weight of 101 gives
                                // 50.
                                weightLimit = World.itemWeights[equipment.level] / constants[16];
                                costLimit = World.itemCosts[equipment.level];
                            } else {
                                if (isNonZero(equipment.isFresh() ? 1 : 0)) {
                                    weightLimit = World.cardWeights[equipment.level] / constants[16];
                                    costLimit = World.cardCosts[equipment.level];
                                } else if (isNonZero(equipment.isActive() ? 1 : 0)) {
                                    weightLimit = World.tierWeights[equipment.level] / constants[16];
                                    costLimit = World.tierCosts[equipment.level];
                                }
                            }

                            // Both requirements are doubled by the shift. With weightLimit 50 and
                            // costLimit 30, the bag must weigh at least 100 and money must
                            // be at least 60.
                            if (lessOrEqual(weightLimit << constants[1], Char.totalBagWeight())
                                    && !greaterThan(costLimit << constants[1], player.money)) {
                                if (notEqual(CurrentMap.mapId, constants[8])) {
                                    travelTo(constants[8], constants[6], constants[5], constants[5]);
                                    return;
                                }

                                // Worn equipment is taken off with takeOff before grouping. A
                                // bag item needs no removal.
                                if (isNonZero(fromCells)) {
                                    Network.getInstance().takeOff(equipment.item.tier);
                                    ActionHelper.awaitAnswer();
                                }

                                // The starting level is recorded so the rounds can stop as soon as
                                // an upgrade raises it.
                                int startLevel = equipment.level;
                                World.openNpcMenu(constants[15], constants[2], constants[2]);
                                ActionHelper.awaitAnswer();
                                World.selectedCell = equipment;

                                // Up to two rounds, stopping once the level changes
                                for (int round = constants[2]; lessThan(round, constants[16]); round++) {
                                    if (!equal(equipment.level, startLevel)) {
                                        break;
                                    }

                                    // The group holds at most 18 items. The collecting loop stops
                                    // on weight or once the group is full.
                                    World.pendingGroup = new ItemInstance[constants[31]];
                                    int groupCount = constants[2];
                                    int groupWeight = constants[2];

                                    for (int index = constants[2]; lessThan(index, player.bag.length)
                                            && lessThan(groupWeight, weightLimit) && lessThan(groupCount, constants[31]); index++) {
                                        ItemInstance candidate;
                                        // Candidates are bag items with tier 26 and itemId 0 to 3.
                                        // Their weight is looked up in itemWeights using the itemId.
                                        if (isNotNull(candidate = player.bag[index])
                                                && equal(candidate.item.tier, constants[32])
                                                && lessOrEqual(candidate.item.itemId, constants[19])) {
                                            // Taken items are cleared from the local bag copy so
                                            // the second round cannot pick them again.
                                            player.bag[index] = null;
                                            World.pendingGroup[groupCount++] = candidate;
                                            groupWeight += World.itemWeights[candidate.item.itemId];
                                        }
                                    }

                                    // The same group is re-sent every 3 seconds until element 0 is
                                    // cleared elsewhere. An empty group exits after a single send.
                                    do {
                                        Thread.sleep(3000L);
                                        Network.getInstance().upgrade(equipment, World.pendingGroup);
                                        ActionHelper.awaitAnswer();
                                    } while (!isNull(World.pendingGroup[constants[2]]));
                                }

                                World.selectedCell = null;
                                Network.getInstance().useItem(equipment.position);
                                // The short pause follows only when the level actually rose. If it
                                // did not, this step simply ends, and a later call can retry.
                                if (!greaterThan(equipment.level, startLevel)) {
                                    return;
                                }

                                ActionHelper.stop();
                                return;
                            }

                            // When bag weight or money falls short, the step goes to map 46
                            // and calls pickUpDrops.
                            if (equal(CurrentMap.mapId, constants[17])) {
                                pickUpDrops(constants[1]);
                                hunt(constants[5], constants[1]);
                            } else {
                                travelTo(constants[17], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }
                    case 13: {
                        ItemInstance equipment;
                        // Stage 13 first upgrades the item worn in cell 1 while its level is 0 or
                        // 1, using the tier tables. After that it falls through to the map-based
                        // stages below.
                        if (isNotNull(equipment = player.equipment[constants[1]]) && lessThan(equipment.level, constants[16])) {
                            int weightLimit = World.tierWeights[equipment.level] / constants[16];
                            int costLimit = World.tierCosts[equipment.level];
                            if (lessOrEqual(weightLimit << constants[1], Char.totalBagWeight())
                                    && lessOrEqual(costLimit << constants[1], player.money)) {
                                if (notEqual(CurrentMap.mapId, constants[8])) {
                                    travelTo(constants[8], constants[6], constants[5], constants[5]);
                                    return;
                                }

                                Network.getInstance().takeOff(equipment.item.tier);
                                ActionHelper.awaitAnswer();
                                int startLevel = equipment.level;
                                World.openNpcMenu(constants[15], constants[2], constants[2]);
                                ActionHelper.awaitAnswer();
                                World.selectedCell = equipment;

                                for (int round = constants[2]; lessThan(round, constants[16]); round++) {
                                    if (!equal(equipment.level, startLevel)) {
                                        break;
                                    }

                                    World.pendingGroup = new ItemInstance[constants[31]];
                                    int groupCount = constants[2];
                                    int groupWeight = constants[2];

                                    for (int index = constants[2]; lessThan(index, player.bag.length)
                                            && lessThan(groupWeight, weightLimit) && lessThan(groupCount, constants[31]); index++) {
                                        ItemInstance candidate;
                                        if (isNotNull(candidate = player.bag[index])
                                                && equal(candidate.item.tier, constants[32])
                                                && lessOrEqual(candidate.item.itemId, constants[19])) {
                                            player.bag[index] = null;
                                            World.pendingGroup[groupCount++] = candidate;
                                            groupWeight += World.itemWeights[candidate.item.itemId];
                                        }
                                    }

                                    do {
                                        Thread.sleep(3000L);
                                        // Same grouping loop as stage 12, but through
                                        // upgrade with the flag false. Here the item was
                                        // already removed unconditionally.
                                        Network.getInstance().upgrade(equipment, World.pendingGroup, constants[2] != 0);
                                        ActionHelper.awaitAnswer();
                                    } while (!isNull(World.pendingGroup[constants[2]]));
                                }

                                World.selectedCell = null;
                                Network.getInstance().useItem(equipment.position);
                                return;
                            }

                            if (equal(CurrentMap.mapId, constants[10])) {
                                pickUpDrops(constants[1]);
                                hunt(constants[5], constants[1]);
                            } else {
                                travelTo(constants[10], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        if (isZero(player.quest.step)) {
                            if (equal(CurrentMap.mapId, constants[10])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[5], constants[1]);
                            } else {
                                travelTo(constants[10], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        // Required map by startTime: 1 gives 56, 2 gives 0, and any other
                        // non-zero value gives 73.
                        int requiredMap;
                        if (equal(player.quest.step, constants[1])) {
                            requiredMap = constants[33];
                        } else if (equal(player.quest.step, constants[16])) {
                            requiredMap = constants[2];
                        } else {
                            requiredMap = constants[34];
                        }

                        if (notEqual(CurrentMap.mapId, requiredMap)) {
                            // When the player is off the required map, the step first moves to
                            // homeMapId. Only from there does it either buy phases or jump to
                            // homeNpcId.
                            if (notEqual(CurrentMap.mapId, homeMapId)) {
                                super.travelTo(homeMapId, constants[6], constants[5], constants[5]);
                                return;
                            }

                            // The cost grows with the phases left before 10. For example, at phase
                            // 7 money must be at least 300 × 3 = 900, and buy is passed
                            // 3.
                            if (lessThan(World.phase, constants[11])
                                    && greaterOrEqual(player.money, constants[35] * (constants[11] - World.phase))) {
                                World.openNpcMenu(constants[19], constants[2], constants[2]);
                                Network.getInstance().buy(constants[18], constants[1], constants[11] - World.phase);
                                ActionHelper.rest();
                                return;
                            }

                            World.openNpcMenu(homeNpcId, constants[2], constants[2]);
                            Network.getInstance().openNpcMenu(homeNpcId, constants[2]);
                            CurrentMap.reset();
                            return;
                        }

                        // Both order checks require a positive hp, including the second one,
                        // which compares mp.
                        if (lessThan(player.hp, player.maxHp / constants[16]) && isPositive(player.hp)) {
                            player.drinkPotion(constants[12]);
                        }

                        if (lessThan(player.mp, player.maxMp / constants[16]) && isPositive(player.hp)) {
                            player.drinkPotion(constants[13]);
                        }

                        Char leader;
                        if (isPositive(World.players.size())
                                && isNotNull(leader = (Char) World.players.elementAt(constants[2]))) {
                            Skill skill = BaseAutoTask.attackSkill;
                            // Move closer when the first player is out of range
                            if (!lessOrEqual(MathUtil.abs(player.posX - leader.posX), skill.rangeX)
                                    || greaterThan(MathUtil.abs(player.posY - leader.posY), skill.rangeY)) {
                                int scrollX;
                                // The scroll target keeps the leader's X unless it reaches limitX.
                                // In that case it is clamped to 50 below limitX.
                                if (lessThan(leader.posX, CurrentMap.limitX)) {
                                    scrollX = leader.posX;
                                } else {
                                    scrollX = CurrentMap.limitX - constants[36];
                                }

                                Char.walkTo(scrollX, leader.posY);
                            }

                            // The selection always contains exactly the first listed player, with
                            // no other candidates.
                            BaseAutoTask.targetMobs.removeAllElements();
                            BaseAutoTask.targetChars.removeAllElements();
                            BaseAutoTask.targetChars.addElement(leader);
                            Network.getInstance().sendAttack(BaseAutoTask.targetMobs, BaseAutoTask.targetChars, constants[1]);
                            // The skill fires only once at least its duration has passed since
                            // startTime. Firing restarts that timer.
                            if (isNonNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.cooldown))) {
                                skill.startTime = System.currentTimeMillis();
                                skill.active = constants[1] != 0;
                                player.playCastEffect(World.skillEffects[skill.data.id], constants[2]);
                            }
                        }

                        return;
                    }
                    case 14: {
                        ItemInstance book;
                        // At level 15 or more, the skill book for the current classInfo.type
                        // is used first, if it is in the bag.
                        if (greaterOrEqual(player.level, constants[37]) && isNotNull(book = Char.findItemById(secondBookIds[player.classInfo.type]))) {
                            World.showMessage("Học sách kĩ năng");
                            Network.getInstance().useItem(book.position);
                            Thread.sleep(1000L);
                        }

                        if (isZero(player.quest.step)) {
                            if (equal(CurrentMap.mapId, constants[38])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[5], constants[1]);
                            } else {
                                travelTo(constants[38], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        if (equal(player.quest.step, constants[1])) {
                            if (equal(CurrentMap.mapId, constants[38]) && equal(searchZone, CurrentMap.zoneId)) {
                                int initialRange;
                                // Distances are compared squared, so pickupRadius is squared as
                                // well. For example, pickupRadius 12 allows dx² + dy² below 144.
                                if (isNegative(AutoManager.pickupRadius)) {
                                    initialRange = constants[5];
                                } else {
                                    initialRange = AutoManager.pickupRadius * AutoManager.pickupRadius;
                                }

                                int bestDistance = initialRange;
                                GroundItem nearest = null;

                                // Pick the closest matching projectile; a negative range means no limit
                                for (int index = constants[2]; lessThan(index, World.groundItems.size()); index++) {
                                    GroundItem projectile;
                                    int dx = Math.abs((projectile = (GroundItem) World.groundItems.elementAt(index)).startX - player.posX);
                                    int dy = Math.abs(projectile.startY - player.posY);
                                    int distance = dx * dx + dy * dy;
                                    // Matches hidden projectiles of template itemId 212. It also
                                    // needs either more than 2 cells in total, or at least one
                                    // item of kind 212 present.
                                    if (isZero(projectile.visible ? 1 : 0) && equal(projectile.template.itemId, constants[39])
                                            && (!lessOrEqual(Char.countFreeSlots(), constants[16])
                                            || isNonZero(Char.hasItem(constants[39]) ? 1 : 0))
                                            && (!isNonNegative(bestDistance) || lessThan(distance, bestDistance))) {
                                        bestDistance = distance;
                                        nearest = projectile;
                                    }
                                }

                                if (isNull(nearest)) {
                                    // With no match, searchZone steps through 0 to 29. The next
                                    // stage-1 call then requires CurrentMap.zoneId to equal the
                                    // new value.
                                    searchZone = (searchZone + constants[1]) % constants[40];
                                    return;
                                }

                                Char.walkTo(nearest.x, nearest.y);
                                Network.getInstance().pickUp(nearest.id);

                                for (int attempt = constants[2]; lessThan(attempt, constants[7]) && isNonZero(ActionHelper.hasPending() ? 1 : 0); attempt++) {
                                }

                                // Marking the projectile visible excludes it from later searches.
                                nearest.visible = constants[1] != 0;
                                return;
                            }

                            travelTo(constants[38], searchZone, constants[5], constants[5]);
                            return;
                        }

                        if (equal(player.quest.step, constants[16])) {
                            if (equal(CurrentMap.mapId, constants[41])) {
                                hunt(constants[37], constants[1]);
                                pickUpDrops(constants[42]);
                            } else {
                                travelTo(constants[41], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        return;
                    }
                    case 15:
                        if (isZero(player.quest.step)) {
                            if (equal(CurrentMap.mapId, constants[30])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[5], constants[1]);
                            } else {
                                travelTo(constants[30], constants[5], constants[5], constants[5]);
                            }

                            return;
                        } else {
                            // Stage 15 returns to homeMapId, talks to homeNpcId, pauses, and then
                            // stops auto play.
                            if (notEqual(CurrentMap.mapId, homeMapId)) {
                                super.travelTo(homeMapId, constants[6], constants[5], constants[5]);
                                return;
                            }

                            World.openNpcMenu(homeNpcId, constants[2], constants[2]);
                            ActionHelper.stop();
                            AutoManager.stopAll();
                            return;
                        }
                    case 16:
                        ItemInstance book;
                        // Same as the book step in stage 14, but using the alternative table and a
                        // level of at least 20.
                        if (greaterOrEqual(player.level, constants[0]) && isNotNull(book = Char.findItemById(thirdBookIds[player.classInfo.type]))) {
                            World.showMessage("Học sách kĩ năng");
                            Network.getInstance().useItem(book.position);
                            Thread.sleep(1000L);
                        }

                        if (isZero(player.quest.step)) {
                            if (equal(CurrentMap.mapId, constants[30])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[5], constants[1]);
                            } else {
                                travelTo(constants[30], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        if (equal(player.quest.step, constants[1])) {
                            if (equal(CurrentMap.mapId, constants[43])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[14], constants[1]);
                            } else {
                                travelTo(constants[43], constants[5], constants[5], constants[5]);
                            }

                            return;
                        }

                        if (equal(player.quest.step, constants[16])) {
                            if (equal(CurrentMap.mapId, constants[44])) {
                                pickUpDrops(constants[5]);
                                hunt(constants[45], constants[1]);
                            } else {
                                travelTo(constants[44], constants[5], constants[5], constants[5]);
                            }
                        }
                }

            } catch (InterruptedException interrupted) {
                // An interrupted sleep ends this step. The trace is printed and the method returns
                // normally.
                interrupted.printStackTrace();
            }
        }
    }

    /**
     * Ready once level reaches 20, the same threshold stage 16 uses for its book.
     */
    public boolean isReady(Char player) {
        if (greaterOrEqual(player.level, constants[0])) {
            return constants[1] != 0;
        } else {
            return constants[2] != 0;
        }
    }

    /**
     * Builds the seven-entry slot tables. Indexes and values both come from constants, so
     * initConstants must run first. For example, constants[19] is 3, so the fourth row of each
     * table describes slot 3.
     */
    public static void initTables() {
        initConstants();

        int[] maps = new int[constants[18]];
        maps[constants[2]] = constants[2];
        maps[constants[1]] = constants[1];
        maps[constants[16]] = constants[1];
        maps[constants[19]] = constants[46];
        maps[constants[10]] = constants[46];
        maps[constants[7]] = constants[9];
        maps[constants[15]] = constants[9];
        classMaps = maps;

        int[] npcs = new int[constants[18]];
        npcs[constants[2]] = constants[2];
        npcs[constants[1]] = constants[3];
        npcs[constants[16]] = constants[3];
        npcs[constants[19]] = constants[11];
        npcs[constants[10]] = constants[11];
        npcs[constants[7]] = constants[47];
        npcs[constants[15]] = constants[47];
        classNpcs = npcs;

        int[] options = new int[constants[18]];
        options[constants[2]] = constants[2];
        options[constants[1]] = constants[2];
        options[constants[16]] = constants[1];
        options[constants[19]] = constants[2];
        options[constants[10]] = constants[1];
        options[constants[7]] = constants[2];
        options[constants[15]] = constants[1];
        classOptions = options;

        int[] weapons = new int[constants[18]];
        weapons[constants[2]] = constants[2];
        weapons[constants[1]] = constants[21];
        weapons[constants[16]] = constants[22];
        weapons[constants[19]] = constants[23];
        weapons[constants[10]] = constants[24];
        weapons[constants[7]] = constants[25];
        weapons[constants[15]] = constants[26];
        weaponIds = weapons;

        int[] firstBooks = new int[constants[18]];
        firstBooks[constants[2]] = constants[5];
        firstBooks[constants[1]] = constants[41];
        firstBooks[constants[16]] = constants[48];
        firstBooks[constants[19]] = constants[49];
        firstBooks[constants[10]] = constants[50];
        firstBooks[constants[7]] = constants[51];
        firstBooks[constants[15]] = constants[52];
        firstBookIds = firstBooks;

        int[] secondBooks = new int[constants[18]];
        secondBooks[constants[2]] = constants[5];
        secondBooks[constants[1]] = constants[53];
        secondBooks[constants[16]] = constants[36];
        secondBooks[constants[19]] = constants[54];
        secondBooks[constants[10]] = constants[55];
        secondBooks[constants[7]] = constants[56];
        secondBooks[constants[15]] = constants[57];
        secondBookIds = secondBooks;

        int[] thirdBooks = new int[constants[18]];
        thirdBooks[constants[2]] = constants[5];
        thirdBooks[constants[1]] = constants[58];
        thirdBooks[constants[16]] = constants[59];
        thirdBooks[constants[19]] = constants[60];
        thirdBooks[constants[10]] = constants[61];
        thirdBooks[constants[7]] = constants[62];
        thirdBooks[constants[15]] = constants[63];
        thirdBookIds = thirdBooks;
    }

    /**
     * Returns -1, 0 or 1 for less, equal or greater, using the same ordering as Long.compare.
     */
    private static int compareLong(long first, long second) {
        if (first < second) {
            return -1;
        }

        if (first == second) {
            return 0;
        } else {
            return 1;
        }
    }

    private static boolean isNonZero(int value) {
        return notEqual(value, 0);
    }

    private static boolean greaterOrEqual(int left, int right) {
        return !lessThan(left, right);
    }

    private static boolean isPositive(int value) {
        return greaterThan(value, 0);
    }

    private static boolean isNegative(int value) {
        return lessThan(value, 0);
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean lessOrEqual(int left, int right) {
        return !greaterThan(left, right);
    }

    private static boolean isZero(int value) {
        return equal(value, 0);
    }

    private static boolean isNonNegative(int value) {
        return !lessThan(value, 0);
    }

    /**
     * Every index and value used in this class comes from this array. Changing one entry changes
     * every place that reads it. For example, constants[16] = 2 is both a divisor and the round
     * count.
     */
    private static void initConstants() {
        constants = new int[64];
        constants[0] = 20;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 9;
        constants[4] = 28;
        constants[5] = -1;
        constants[6] = -2;
        constants[7] = 5;
        constants[8] = 22;
        constants[9] = 27;
        constants[10] = 4;
        constants[11] = 10;
        constants[12] = 16;
        constants[13] = 17;
        constants[14] = 23;
        constants[15] = 6;
        constants[16] = 2;
        constants[17] = 46;
        constants[18] = 7;
        constants[19] = 3;
        constants[20] = 194;
        constants[21] = 94;
        constants[22] = 114;
        constants[23] = 99;
        constants[24] = 109;
        constants[25] = 105;
        constants[26] = 119;
        constants[27] = 174;
        constants[28] = 124;
        constants[29] = 125;
        constants[30] = 8;
        constants[31] = 18;
        constants[32] = 26;
        constants[33] = 56;
        constants[34] = 73;
        constants[35] = 300;
        constants[36] = 50;
        constants[37] = 15;
        constants[38] = 29;
        constants[39] = 212;
        constants[40] = 30;
        constants[41] = 40;
        constants[42] = 213;
        constants[43] = 63;
        constants[44] = 47;
        constants[45] = 24;
        constants[46] = 72;
        constants[47] = 11;
        constants[48] = 49;
        constants[49] = 58;
        constants[50] = 67;
        constants[51] = 76;
        constants[52] = 85;
        constants[53] = 41;
        constants[54] = 59;
        constants[55] = 68;
        constants[56] = 77;
        constants[57] = 86;
        constants[58] = 42;
        constants[59] = 51;
        constants[60] = 60;
        constants[61] = 69;
        constants[62] = 78;
        constants[63] = 87;
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }

    private static boolean greaterThan(int left, int right) {
        return left > right;
    }

    private static boolean equal(int left, int right) {
        return left == right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    public static void clearStatics() {
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    public String toString() {
        return "Auto Nhiệm Vụ 20";
    }

}
