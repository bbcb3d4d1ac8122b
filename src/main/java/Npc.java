/**
 * An NPC, built from a shared NpcTemplate. questMark holds an optional looping effect, and
 * questMarkFrame holds that effect's current frame.
 */
public final class Npc extends Char {
  /**
   * Shared with every Npc built from the same templates index, so a change to its fields shows on
   * all of them.
   */
  public NpcTemplate template;
  private static int[] constants7;
  /**
   * The constructor indexes this directly, so it must be filled before any Npc is built; an index
   * outside it throws ArrayIndexOutOfBoundsException.
   */
  public static NpcTemplate[] templates;

  static {
    NHQuyet.regClass(15);
    // This fills constants7 while the class loads, before draw, updateSprite or clearQuestMarks
    // can read it.
    _cinitclone();
  }

  private static boolean isNonNegative2(int i) {
    return i >= 0;
  }

  // Lookup table of the numeric constants used in this class
  private static void initConstants() {
    // Each entry is computed once here. Draw, updateSprite and clearQuestMarks read entries by
    // position, so moving an entry changes their behaviour.
    constants7 = new int[24];
    constants7[0] = (116 + 54 - 67 + 55 ^ 176 + 64 - 152 + 95)
        & (71 + 141 - 136 + 113 ^ 93 + 78 - 140 + 117 ^ -" ".length());
    constants7[1] = -" ".length();
    constants7[2] = 0x2b ^ 0x4d ^ (0x4b ^ 0x2a);
    constants7[3] = " ".length();
    constants7[4] = 0x61 ^ 0x68;
    constants7[5] = "  ".length();
    constants7[6] = "   ".length();
    constants7[7] = 0xa5 ^ 0xbd ^ (7 ^ 0x15);
    constants7[8] = 110 + 81 - 163 + 142 ^ 13 + 149 - 63 + 75;
    constants7[9] = 0x28 ^ 0x2d;
    constants7[10] = 32 + 69 - -21 + 15 ^ 125 + 74 - 156 + 87;
    constants7[11] = 0x31 ^ 0x37;
    constants7[12] = 0xa4 ^ 0x9a;
    constants7[13] = 0x94 ^ 0xad;
    constants7[14] = 0x70 ^ 0x7f;
    constants7[15] = 0x73 ^ 0x7e;
    constants7[16] = ~0x6420 & 0x67fc;
    constants7[17] = 0x83 ^ 0xa2;
    constants7[18] = -(~0xb & 0x4b4f) & (~0x2080 & 0x6fe7);
    constants7[19] = 0x50 ^ 0x3c ^ (0x64 ^ 0x17);
    constants7[20] = ~0x6020 & 0x652b;
    constants7[21] = 96 + 125 - 216 + 146 ^ 39 + 52 - 50 + 99;
    constants7[22] = ~0x807 & 0xccf;
    constants7[23] = 0x40 ^ 0x58;
  }

  public static void _clears() {}

  /**
   * Draws nothing while hidden or while status is the excluded state. A nonzero pkType
   * hands drawing to Char. Otherwise three template types draw one fixed image and return early,
   * skipping the body parts, effect and label.
   */
  public final void draw(ScaledGraphics graphics) {
    if (isNonZero6(isVisible() ? 1 : 0) && notEqual2(status, constants7[14])) {
      // pkType is checked before template, so an NPC with a nonzero pkType is drawn by Char even
      // when its template is null.
      if (isNonZero6(pkType)) {
        super.draw(graphics);
        return;
      }
      // When pkType is 0 and template is null, nothing at all is drawn.
      if (isNotNull9(template)) {
        if (intsEqual2(template.type, constants7[15])) {
          // The marker is drawn only for the NPC that Char.getInstance() holds as its focusNpc.
          if (isNotNull9(Char.getInstance().focusNpc) && isNonZero6(Char.getInstance().focusNpc.equals(this) ? 1 : 0)) {
            // The marker sits constants7[3] above the top of the NPC, at posY - height.
            Drawing.drawIcon(graphics, constants7[16], posX, posY - height - constants7[3], constants7[0], constants7[17]);
          }
          Drawing.drawIcon(graphics, constants7[18], posX, posY, constants7[0], constants7[17]);
          // Only this type shows GameState.displayCount above its image.
          Font.countFont.drawString(graphics, new StringBuffer().append(GameState.displayCount).toString(), posX, posY - constants7[7] - constants7[5] - Font.baseFont.getHeight(), constants7[5]);
          return;
        }
        // This type and the next repeat the focus marker of the type above. Only the image id
        // differs, and they show no count.
        if (intsEqual2(template.type, constants7[19])) {
          if (isNotNull9(Char.getInstance().focusNpc) && isNonZero6(Char.getInstance().focusNpc.equals(this) ? 1 : 0)) {
            Drawing.drawIcon(graphics, constants7[16], posX, posY - height - constants7[3], constants7[0], constants7[17]);
          }
          Drawing.drawIcon(graphics, constants7[20], posX, posY, constants7[0], constants7[17]);
          return;
        }
        if (intsEqual2(template.type, constants7[21])) {
          if (isNotNull9(Char.getInstance().focusNpc) && isNonZero6(Char.getInstance().focusNpc.equals(this) ? 1 : 0)) {
            Drawing.drawIcon(graphics, constants7[16], posX, posY - height - constants7[3], constants7[0], constants7[17]);
          }
          Drawing.drawIcon(graphics, constants7[22], posX, posY, constants7[0], constants7[17]);
          return;
        }
        // Body parts come from three part sets. In partPlaces[animState], rows 0, 1 and 2 serve
        // left, right and middle, and each row holds a slot index, an x offset and a y offset.
        FrameSet headParts = World.charParts[template.headPart];
        FrameSet bodyParts = World.charParts[template.bodyPart];
        FrameSet legsParts = World.charParts[template.legsPart];
        // Facing this way adds the x offsets. The else branch subtracts them and passes different
        // anchor and transform values, so the parts appear flipped.
        if (intsEqual2(direction, constants7[3])) {
          // The slot column of partPlaces indexes parts, so a slot at or past parts.length throws.
          // The row's y offset is subtracted from posY and the part's own offsetY is added in both
          // branches, so only x is mirrored.
          Drawing.drawIcon(graphics, headParts.parts[Char.partPlaces[animState][constants7[0]][constants7[0]]].imageId,
              posX + Char.partPlaces[animState][constants7[0]][constants7[3]]
                  + headParts.parts[Char.partPlaces[animState][constants7[0]][constants7[0]]].offsetX,
              posY - Char.partPlaces[animState][constants7[0]][constants7[5]]
                  + headParts.parts[Char.partPlaces[animState][constants7[0]][constants7[0]]].offsetY, constants7[0],
              constants7[0]);
          Drawing.drawIcon(graphics, bodyParts.parts[Char.partPlaces[animState][constants7[3]][constants7[0]]].imageId,
              posX + Char.partPlaces[animState][constants7[3]][constants7[3]]
                  + bodyParts.parts[Char.partPlaces[animState][constants7[3]][constants7[0]]].offsetX,
              posY - Char.partPlaces[animState][constants7[3]][constants7[5]]
                  + bodyParts.parts[Char.partPlaces[animState][constants7[3]][constants7[0]]].offsetY, constants7[0],
              constants7[0]);
          Drawing.drawIcon(graphics, legsParts.parts[Char.partPlaces[animState][constants7[5]][constants7[0]]].imageId,
              posX + Char.partPlaces[animState][constants7[5]][constants7[3]]
                  + legsParts.parts[Char.partPlaces[animState][constants7[5]][constants7[0]]].offsetX,
              posY - Char.partPlaces[animState][constants7[5]][constants7[5]]
                  + legsParts.parts[Char.partPlaces[animState][constants7[5]][constants7[0]]].offsetY, constants7[0],
              constants7[0]);
        } else {
          // Mirrored drawing when facing the other way
          Drawing.drawIcon(graphics, headParts.parts[Char.partPlaces[animState][constants7[0]][constants7[0]]].imageId,
              posX - Char.partPlaces[animState][constants7[0]][constants7[3]]
                  - headParts.parts[Char.partPlaces[animState][constants7[0]][constants7[0]]].offsetX,
              posY - Char.partPlaces[animState][constants7[0]][constants7[5]]
                  + headParts.parts[Char.partPlaces[animState][constants7[0]][constants7[0]]].offsetY, constants7[5],
              constants7[23]);
          Drawing.drawIcon(graphics, bodyParts.parts[Char.partPlaces[animState][constants7[3]][constants7[0]]].imageId,
              posX - Char.partPlaces[animState][constants7[3]][constants7[3]]
                  - bodyParts.parts[Char.partPlaces[animState][constants7[3]][constants7[0]]].offsetX,
              posY - Char.partPlaces[animState][constants7[3]][constants7[5]]
                  + bodyParts.parts[Char.partPlaces[animState][constants7[3]][constants7[0]]].offsetY, constants7[5],
              constants7[23]);
          Drawing.drawIcon(graphics, legsParts.parts[Char.partPlaces[animState][constants7[5]][constants7[0]]].imageId,
              posX - Char.partPlaces[animState][constants7[5]][constants7[3]]
                  - legsParts.parts[Char.partPlaces[animState][constants7[5]][constants7[0]]].offsetX,
              posY - Char.partPlaces[animState][constants7[5]][constants7[5]]
                  + legsParts.parts[Char.partPlaces[animState][constants7[5]][constants7[0]]].offsetY, constants7[5],
              constants7[23]);
        }
        // questMarkFrame is the effect frame index: a negative value turns the effect off, and it
        // wraps to 0 after the last frame.
        if (isNonNegative2(questMarkFrame) && isNotNull9(questMark)
            && isZero7(pkType)) {
          // questMarkFrame must stay below questMark.parts.length. Whenever updateSprite picks a
          // new effect it resets the frame to constants7[0].
          Drawing.drawIcon(graphics, questMark.parts[questMarkFrame].imageId,
              posX + questMark.parts[questMarkFrame].offsetX, posY + questMark.parts[questMarkFrame].offsetY, constants7[0],
              constants7[6]);
          // Advance the effect frame every second tick
          if (isZero7(GameState.tick % constants7[5])) {
            questMarkFrame += constants7[3];
            // With 4 frames the index runs 0, 1, 2, 3, 0, and each frame is held for two ticks
            // because it only advances on even ticks.
            if (greaterOrEqual(questMarkFrame, questMark.parts.length)) {
              questMarkFrame = constants7[0];
            }
          }
        }
        // The selected NPC's label sits higher and gets the marker; other NPCs get the label
        // only.
        if (isNotNull9(Char.getInstance().focusNpc) && isNonZero6(Char.getInstance().focusNpc.equals(this) ? 1 : 0)) {
          // The label puts the type in brackets, so name "Guard" with type 5 shows as "Guard [5]".
          Font.nameFont.drawOutlined(
              graphics,
              new StringBuffer().append(template.name).append(" [").append(template.type).append("]")
                  .toString(),
              posX, posY - height - Font.baseFont.getHeight() - constants7[2], constants7[5], Font.baseFont);
          Drawing.drawIcon(graphics, constants7[16], posX, posY - height - constants7[5], constants7[0], constants7[17]);
          // Returns so that the lower, unfocused label below is not drawn as well.
          return;
        }
        Font.nameFont.drawOutlined(
            graphics,
            new StringBuffer().append(template.name).append(" [").append(template.type).append("]").toString(),
            posX, posY - height - constants7[6] - Font.baseFont.getHeight(), constants7[5], Font.baseFont);
      }
    }
  }

  private static boolean isNull3(Object o) {
    return o == null;
  }

  private static boolean isNonZero6(int i) {
    return i != 0;
  }

  private static boolean intsEqual2(int i, int i1) {
    return i == i1;
  }

  private static boolean lessOrEqual(int i, int i1) {
    return i <= i1;
  }

  private static boolean isNotNull9(Object o) {
    return o != null;
  }

  private static boolean isPositive(int i) {
    return i > 0;
  }

  private static boolean isZero7(int i) {
    return i == 0;
  }

  private static boolean greaterOrEqual(int i, int i1) {
    return i >= i1;
  }

  /**
   * Picks an effect only while questMark is null, and it stays until clearQuestMarks clears it.
   * super.updateSprite always runs last.
   */
  public final void updateSprite() {
    if (isNull3(questMark)) {
      // Info type expected for each selection index
      byte[] npcTypeByClass = new byte[constants7[2]];
      // The table is indexed by classInfo.type, and a type at or past its length constants7[2]
      // throws ArrayIndexOutOfBoundsException.
      npcTypeByClass[constants7[0]] = (byte)constants7[1];
      npcTypeByClass[constants7[3]] = (byte)constants7[4];
      npcTypeByClass[constants7[5]] = (byte)constants7[4];
      npcTypeByClass[constants7[6]] = (byte)constants7[7];
      npcTypeByClass[constants7[8]] = (byte)constants7[7];
      npcTypeByClass[constants7[9]] = (byte)constants7[10];
      npcTypeByClass[constants7[11]] = (byte)constants7[10];
      // The table is read for a quest index within range and a positive class type; index 0 is
      // never matched.
      if (greaterOrEqual(Char.getInstance().questIndex, constants7[4])
          && lessOrEqual(Char.getInstance().questIndex, constants7[7])
          && isPositive(Char.getInstance().classInfo.type)
          && intsEqual2(npcTypeByClass[Char.getInstance().classInfo.type], template.type)) {
        // If the sprite exists but is not on its last frame, this branch leaves questMark null
        // and tries again next update; the other branch picks the second effect in that case.
        if (isNotNull9(Char.getInstance().quest)) {
          if (isNotNull9(Char.getInstance().quest)
              && intsEqual2(Char.getInstance().quest.step + constants7[3],
              Char.getInstance().quest.steps.length)) {
            // This is the last-step case. For example, step 2 of a 3-step quest gives 2 + 1 == 3.
            questMark = World.effectFrames[constants7[12]];
            if (((0xfb ^ 0xb1 ^ (0xc ^ 0x7c)) & (0x7d ^ 0x49 ^ (0xa2 ^ 0xac) ^ -" ".length())) != 0) {
              return;
            }
            questMarkFrame = constants7[0];
          }
        } else {
          // With no active quest the second effect is used.
          questMark = World.effectFrames[constants7[13]];
          questMarkFrame = constants7[0];
        }
      } else {
        // Refreshes the selection before reading it. A pick that differs from template.type leaves
        // the effect unset.
        World.loadQuestNpc();
        short pick = World.getQuestNpcType();
        // With a quest and a matching pick, the step decides the effect. With no quest and a
        // matching pick, the else branch applies. Any other case leaves questMark null, so the
        // next update tries again.
        if (!isNull3(Char.getInstance().quest) || notEqual2(pick, template.type)) {
          if (isNotNull9(Char.getInstance().quest) && intsEqual2(pick, template.type)) {
            if (intsEqual2(
                Char.getInstance().quest.step + constants7[3], Char.getInstance().quest.steps.length)) {
              questMark = World.effectFrames[constants7[12]];
            } else {
              questMark = World.effectFrames[constants7[13]];
            }
            questMarkFrame = constants7[0];
          }
        } else {
          questMark = World.effectFrames[constants7[13]];
          questMarkFrame = constants7[0];
        }
      }
    }
    super.updateSprite();
  }

  public static void _cinitclone() {
    initConstants();
  }

  /**
   * The NPC takes the template at templateIndex in templates: the shared object, not a copy.
   */
  public Npc(int status, int posX, int posY, int templateIndex) {
    this.posX = posX;
    this.posY = posY;
    this.status = status;
    // A null entry leaves template null. Draw then shows nothing unless pkType is nonzero.
    template = templates[templateIndex];
  }

  private static boolean lessThan2(int i, int i1) {
    return i < i1;
  }

  private static boolean notEqual2(int i, int i1) {
    return i != i1;
  }

  /**
   * Clears every NPC's quest mark so that updateSprite chooses again.
   */
  public static void clearQuestMarks() {
    // Every element of World.npcs must be an Npc, or the cast throws ClassCastException.
    int index = constants7[0];
    while (lessThan2(index, World.npcs.size())) {
      Char character;
      (character = (Npc)World.npcs.elementAt(index)).questMark = null;
      // The frame is reset along with the mark. This keeps draw from reading a stale index until a
      // new effect is picked.
      character.questMarkFrame = constants7[1];
      index++;
    }
  }
}
