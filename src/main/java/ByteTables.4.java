public final class ByteTables extends SpriteList {
	private Char target;
	private static byte[][] animTable;
	public boolean attacking;
	public static SyncVector entities;
	public boolean active;
	public short damage;
	public int maxHealth;
	public static LevelData[] frames;
	private int frameIndex;
	public int facing = ByteTables.constants[0];
	public int typeIndex;
	private NamedPosition animation;
	private byte animPhase;
	public int airTime;
	public boolean airborne;
	public int counter;
	public boolean blocked;
	public boolean enabledB;
	public int posY;
	public boolean canMove;
	public int centerOffset;
	public int posX;
	private long actionCode;
	public int mode2;
	private static int[] constants;

	/**
	 * Nothing is drawn unless the isBlocked() test passes.
	 */
	public final void draw(ScaledGraphics graphics) {
		if (isNonZero4(isBlocked() ? 1 : 0)) {
			int y = this.posY;
			if (!isNotEqual(typeIndex, constants[113]) || !isNotEqual(typeIndex, constants[114])
					|| !isNotEqual(typeIndex, constants[115]) || isEqual(typeIndex, constants[116])) {
				// animPhase wraps back to constants[1] before it passes the end of Char.flagBytes,
				// so it stays a valid index for the bob offset below.
				animPhase += constants[0];
				if (isGreater(animPhase, Char.flagBytes.length - constants[0])) {
					animPhase = (byte) constants[1];
				}
			}
			// A negative phase adds no bob offset.
			if (isNonNegative(animPhase)) {
				y += Char.flagBytes[animPhase];
			}
			LevelData frame = frames[typeIndex];
			if (isZero5(active ? 1 : 0)) {
				// The width and height are cached from the first icon only while they are zero. An
				// icon that really measures zero is therefore re-measured on every call.
				if (isZero5(this.counter)) {
					this.counter = ScaledGraphics.getScaledWidth(frame.icons[constants[1]]);
				}
				if (isZero5(centerOffset)) {
					centerOffset = ScaledGraphics.getScaledHeight(frame.icons[constants[1]]);
					if (-(0x1F ^ 0x1B) > 0) {
						return;
					}
				}
			} else {
				// Active entities overwrite both sizes with a fixed value on every call, replacing
				// any cached measurement.
				this.counter = constants[63];
				centerOffset = constants[63];
			}
			// Drawing order sets layering: the overlay goes under the sprite, and the shadow is
			// drawn over it.
			drawOverlay(graphics, posX, y);
			try {
				int base;
				// The facing sign picks the transform passed to drawRegionScaled. Type
				// constants[117] always uses constants[1], whatever its facing.
				if (isPositive(this.facing)) {
					base = constants[1];
					if (((0xEE ^ 0x8F) & ~(0x74 ^ 0x15)) < -" ".length()) {
						return;
					}
				} else {
					base = constants[18];
				}
				int size = base;
				if (isEqual(typeIndex, constants[117])) {
					size = constants[1];
				}
				if ((isNotEqual(typeIndex, constants[13]) && !isEqual(typeIndex, constants[14]))
						|| !isEqual(mode2, constants[0])) {
					if (isNonZero4(active ? 1 : 0)) {
						// A composite frame is built from pieces. Each entry of map gives an
						// offset and a tileDefs index, and the region of icon constants[1] is
						// placed at that offset. When facing is not positive, the x offset is
						// subtracted to mirror the layout, along with the different transform
						// argument.
						if (isNotNull6(currentFrame().sprites)) {
							MapData map = currentFrame().sprites[frameIndex];
							int idx = constants[1];
							while (isLess(idx, map.xCoords.length)) {
								LevelData frame1 = currentFrame();
								byte px = map.pixels[idx];
								Counts counts = frame1.tileDefs[px];
								if (isPositive(this.facing)) {
									graphics.drawRegionScaled(currentFrame().icons[constants[1]], counts.slotA,
											counts.slotB, counts.slotC, counts.slotD, constants[1],
											posX + map.xCoords[idx], y + map.yCoords[idx] - constants[0],
											constants[52]);
									if ((0xB7 ^ 0xB3) == 0) {
										return;
									}
								} else {
									graphics.drawRegionScaled(currentFrame().icons[constants[1]], counts.slotA,
											counts.slotB, counts.slotC, counts.slotD, constants[18],
											posX - map.xCoords[idx], y + map.yCoords[idx] - constants[0],
											constants[47]);
								}
								idx++;
								if (null != null) {
									return;
								}
							}
							if ("   ".length() < ((44 + 51 - -35 + 54 ^ 50 + 40 - -78 + 0)
									& (0x37 ^ 0x10 ^ (0xF2 ^ 0xC5) ^ -" ".length()))) {
								return;
							}
						}
					} else {
						graphics.drawRegionScaled(frame.icons[frameIndex], constants[1], constants[1],
								ScaledGraphics.getScaledWidth(frame.icons[frameIndex]),
								ScaledGraphics.getScaledHeight(frame.icons[frameIndex]), size, posX, y, Tables.stepSize);
					}
				} else {
					long now;
					// now is read once here and reused by the later branches. Under 400 ms after
					// actionCode the frame draws at full height, under 800 ms at
					// constants[12]/constants[17] of its height, and under 1200 ms at height /
					// constants[12]. After that the frame itself is not drawn, but the tick icons
					// below still are. The multiplication comes before the division so the integer
					// result keeps its precision.
					if (isNegative(compareLong2((now = System.currentTimeMillis()) - actionCode, 400L))) {
						graphics.drawRegionScaled(frame.icons[frameIndex], constants[1], constants[1],
								ScaledGraphics.getScaledWidth(frame.icons[frameIndex]),
								ScaledGraphics.getScaledHeight(frame.icons[frameIndex]), size, posX, y, Tables.stepSize);
						if (((51 + 57 - 62 + 127 ^ 59 + 153 - 95 + 61) & (136 + 48 - 93 + 48 ^ 116 + 120 - 146 + 58
								^ -" ".length())) < ((0xE5 ^ 0xA0 ^ (0x4A ^ 0x59))
										& (0x76 ^ 0x10 ^ (0xBF ^ 0x8F) ^ -" ".length()))) {
							return;
						}
					} else if (isNegative(compareLong2(now - actionCode, 800L))) {
						graphics.drawRegionScaled(frame.icons[frameIndex], constants[1], constants[1],
								ScaledGraphics.getScaledWidth(frame.icons[frameIndex]),
								constants[12] * ScaledGraphics.getScaledHeight(frame.icons[frameIndex])
										/ constants[17],
								size, posX, y, Tables.stepSize);
						if ("  ".length() == ((0xA ^ 0x27 ^ (0x5F ^ 0x26))
								& (137 + 171 - 306 + 198 ^ 16 + 102 - -9 + 29 ^ -" ".length()))) {
							return;
						}
					} else if (isNegative(compareLong2(now - actionCode, 1200L))) {
						graphics.drawRegionScaled(frame.icons[frameIndex], constants[1], constants[1],
								ScaledGraphics.getScaledWidth(frame.icons[frameIndex]),
								ScaledGraphics.getScaledHeight(frame.icons[frameIndex]) / constants[12], size, posX, y,
								Tables.stepSize);
					}
					// The overlay icon is chosen by where GameState.tick falls in a cycle of
					// length constants[8]. Residues beyond the last threshold draw no icon.
					if (isLess(GameState.tick % constants[8], constants[18])) {
						Drawing.drawIcon(graphics, constants[118], posX, y, constants[1], Tables.stepSize);
						if (" ".length() > (0xBF ^ 0xBB)) {
							return;
						}
					} else if (isLess(GameState.tick % constants[8], constants[45])) {
						Drawing.drawIcon(graphics, constants[119], posX, y, constants[1], Tables.stepSize);
						if (((9 + 56 - -73 + 36 ^ 13 + 2 - -27 + 96)
								& (153 + 50 - 122 + 84 ^ 22 + 74 - 48 + 81 ^ -" ".length())) != 0) {
							return;
						}
					} else if (isLess(GameState.tick % constants[8], constants[44])) {
						Drawing.drawIcon(graphics, constants[120], posX, y, constants[1], Tables.stepSize);
						if ("  ".length() != "  ".length()) {
							return;
						}
					}
				}
				drawShadow(graphics, posX, y);
			} catch (Exception ex) {
				Exception err = ex;
				ex.printStackTrace();
			}
			if ("  ".length() > "   ".length()) {
				return;
			}
			int top = y;
			// The bar is shown only for the entity that is Char's current room, and only when
			// mode2 differs from constants[0].
			if (isNotNull6(Char.getInstance().currentRoom)
					&& isNonZero4(Char.getInstance().currentRoom.equals(this) ? 1 : 0)
					&& isNotEqual(mode2, constants[0])) {
				if (isNonZero4(active ? 1 : 0)) {
					int maxH = this.maxHealth;
					if (isLess(this.maxHealth, airTime)) {
						maxH = airTime;
					}
					// The ratio is worked in long arithmetic, and maxH is raised to airTime so pct
					// never exceeds 100. For example, airTime 30 and maxHealth 120 give 25, and
					// airTime 150 with maxHealth 120 gives 100. maxHealth and airTime must not
					// both be zero, or this division throws outside the try block and the rest of
					// the call is lost.
					int pct = (int) (airTime * 100L / maxH);
					int w = this.counter;
					int col = constants[45];
					if (!isNotEqual(damage, constants[0]) || !isNotEqual(damage, constants[18])
							|| !isNotEqual(damage, constants[12]) || isNonZero4(active ? 1 : 0)) {
						col = constants[44];
						w += w / constants[18];
					}
					w += 2;
					int fill;
					// fill never drops below constants[18], so even an empty bar shows a sliver.
					if (isLess(fill = w * pct / constants[9], constants[18])) {
						fill = constants[18];
					}
					if (!isNotEqual(typeIndex, constants[73]) || isEqual(typeIndex, constants[79])) {
						top = y - constants[52];
					}
					if (isNotEqual(typeIndex, constants[57]) && isNotEqual(typeIndex, constants[85])) {
						graphics.setColor(constants[121]);
						// The last argument, col, is the bar's height, not a colour; the colour
						// comes from setColor. The background is drawn first, the getLevel() fill
						// second and the outline last, so the outline stays visible over the fill.
						graphics.fillRect(posX - w / constants[18] - constants[0], top - centerOffset - constants[54], w,
								col);
						graphics.setColor(getLevel());
						graphics.fillRect(posX - w / constants[18] - constants[0], top - centerOffset - constants[54],
								fill, col);
						graphics.setColor(constants[1]);
						graphics.drawRect(posX - w / constants[18] - constants[0], top - centerOffset - constants[54], w,
								col);
						if (((0x7C ^ 0x50) & ~(0x30 ^ 0x1C)) != ((0x73 ^ 0x38) & ~(0x46 ^ 0xD))) {
							return;
						}
					} else {
						Drawing.drawIcon(graphics, constants[122], posX, top - centerOffset, constants[1],
								constants[123]);
						if ("  ".length() < ((0x26 ^ 0x46 ^ (0xE ^ 0x44))
								& (130 + 17 - 62 + 56 ^ 88 + 128 - 57 + 8 ^ -" ".length()))) {
							return;
						}
					}
				} else {
					int maxH = this.maxHealth;
					if (isLess(this.maxHealth, airTime)) {
						maxH = airTime;
					}
					int pct = (int) (airTime * 100L / maxH);
					int w = this.counter;
					// In the inactive branch, types above constants[56] get a narrower bar.
					if (isGreater(typeIndex, constants[56])) {
						w = this.counter / constants[18];
					}
					int col = constants[45];
					if (!isNotEqual(damage, constants[0]) || !isNotEqual(damage, constants[18])
							|| !isNotEqual(damage, constants[12]) || isNonZero4(active ? 1 : 0)) {
						col = constants[44];
						w += w / constants[18];
					}
					w += 2;
					int fill;
					if (isLess(fill = w * pct / constants[9], constants[18])) {
						fill = constants[18];
					}
					if (!isNotEqual(typeIndex, constants[73]) || isEqual(typeIndex, constants[79])) {
						top = y - constants[52];
					}
					if (isNotEqual(typeIndex, constants[57]) && isNotEqual(typeIndex, constants[85])) {
						graphics.setColor(constants[121]);
						graphics.fillRect(posX - w / constants[18] - constants[0], top - centerOffset - constants[54], w,
								col);
						graphics.setColor(getLevel());
						graphics.fillRect(posX - w / constants[18] - constants[0], top - centerOffset - constants[54],
								fill, col);
						graphics.setColor(constants[1]);
						graphics.drawRect(posX - w / constants[18] - constants[0], top - centerOffset - constants[54], w,
								col);
						if ("   ".length() != "   ".length()) {
							return;
						}
					} else {
						Drawing.drawIcon(graphics, constants[122], posX, top - centerOffset, constants[1], constants[123]);
					}
				}
				// damage indexes Resources.damageLabels directly. Only three values draw a label,
				// and constants[12] uses the secondary font.
				if (isPositive(damage)) {
					if (isEqual(damage, constants[0])) {
						Font.primary.drawString(graphics, Resources.damageLabels[damage], posX,
								top - centerOffset - constants[124], constants[18], Font.defaultStyle);
						if (" ".length() != " ".length()) {
							return;
						}
					} else if (isEqual(damage, constants[18])) {
						Font.primary.drawString(graphics, Resources.damageLabels[damage], posX,
								top - centerOffset - constants[124], constants[18], Font.defaultStyle);
						if (-" ".length() > "  ".length()) {
							return;
						}
					} else if (isEqual(damage, constants[12])) {
						Font.secondary.drawString(graphics, Resources.damageLabels[damage], posX,
								top - centerOffset - constants[124], constants[18], Font.defaultStyle);
					}
					// The blocked icon is lifted by a different amount depending on whether a
					// label and bar were drawn above it.
					if (isNonZero4(blocked ? 1 : 0)) {
						Drawing.drawIcon(graphics, constants[125], posX, top - centerOffset - constants[126],
								constants[1], constants[123]);
						if (((148 + 49 - 166 + 203 ^ 60 + 45 - -27 + 29)
								& (0xB8 ^ 0xB7 ^ (0x25 ^ 0x61) ^ -" ".length())) > 0) {
							return;
						}
					}
				} else if (isNonZero4(blocked ? 1 : 0)) {
					Drawing.drawIcon(graphics, constants[125], posX, top - centerOffset - constants[53], constants[1],
							constants[123]);
				}
				if (-" ".length() >= 0) {
					return;
				}
			} else if (isPositive(damage)) {
				if (isEqual(damage, constants[0])) {
					Font.primary.drawString(graphics, Resources.damageLabels[damage], posX,
							y - centerOffset - constants[52], constants[18], Font.defaultStyle);
					if (" ".length() != " ".length()) {
						return;
					}
				} else if (isEqual(damage, constants[18])) {
					Font.primary.drawString(graphics, Resources.damageLabels[damage], posX,
							y - centerOffset - constants[52], constants[18], Font.defaultStyle);
					if (-" ".length() > "  ".length()) {
						return;
					}
				} else if (isEqual(damage, constants[12])) {
					Font.secondary.drawString(graphics, Resources.damageLabels[damage], posX,
							y - centerOffset - constants[52], constants[18], Font.defaultStyle);
				}
				if (isNonZero4(blocked ? 1 : 0)) {
					Drawing.drawIcon(graphics, constants[125], posX, y - centerOffset - constants[127], constants[1],
							constants[123]);
					if (((0x4F ^ 0xC) & ~(0xC2 ^ 0x81)) == (0x91 ^ 0x95)) {
						return;
					}
				}
			} else if (isNonZero4(blocked ? 1 : 0)) {
				Drawing.drawIcon(graphics, constants[125], posX, y - centerOffset - constants[17], constants[1],
						constants[123]);
			}
			if (isNonZero4(canMove ? 1 : 0)) {
				// Two icons alternate with tick parity, modulo constants[18].
				if (isZero5(GameState.tick % constants[18])) {
					Drawing.drawIcon(graphics, constants[128], posX, y - centerOffset / constants[18], constants[1],
							constants[12]);
					if ((0x83 ^ 0x87) != (0x14 ^ 0x10)) {
						return;
					}
				} else {
					Drawing.drawIcon(graphics, constants[129], posX, y - centerOffset / constants[18], constants[1],
							constants[12]);
				}
			}
			if (isNonZero4(airborne ? 1 : 0)) {
				Drawing.drawIcon(graphics, constants[130], posX, y, constants[1], constants[123]);
			}
			if (isNonZero4(enabledB ? 1 : 0)) {
				int sel;
				// The icon is chosen by the tick residue modulo constants[44], and some residues
				// draw nothing.
				if (isNonZero4(sel = GameState.tick % constants[44]) && isNotEqual(sel, constants[0])) {
					if (isNotEqual(sel, constants[18]) && isNotEqual(sel, constants[12])) {
						if (!isNotEqual(sel, constants[45]) || isEqual(sel, constants[17])) {
							Drawing.drawIcon(graphics, constants[131], posX, y - centerOffset - constants[17],
									constants[1], constants[12]);
							if (null != null) {
								return;
							}
						}
					} else {
						Drawing.drawIcon(graphics, constants[132], posX, y - centerOffset - constants[17], constants[1],
								constants[12]);
						if ((0xE4 ^ 0x9F ^ 83 + 71 - 131 + 104) < 0) {
							return;
						}
					}
				} else {
					Drawing.drawIcon(graphics, constants[133], posX, y - centerOffset - constants[17], constants[1],
							constants[12]);
				}
			}
			if (isNonZero4(attacking ? 1 : 0)) {
				int sel;
				// Sixteen tick residues cycle four icons through four spots around the sprite:
				// upper left, top right, left at y, and upper right. Any other residue draws
				// nothing in that tick.
				if (isZero5(sel = GameState.tick % constants[49])) {
					Drawing.drawIcon(graphics, constants[134], posX - this.counter / constants[18],
							y - centerOffset + centerOffset / constants[45], constants[1], constants[12]);
				} else if (isEqual(sel, constants[0])) {
					Drawing.drawIcon(graphics, constants[135], posX - this.counter / constants[18],
							y - centerOffset + centerOffset / constants[45], constants[1], constants[12]);
				} else if (isEqual(sel, constants[18])) {
					Drawing.drawIcon(graphics, constants[136], posX - this.counter / constants[18],
							y - centerOffset + centerOffset / constants[45], constants[1], constants[12]);
				} else if (isEqual(sel, constants[12])) {
					Drawing.drawIcon(graphics, constants[137], posX - this.counter / constants[18],
							y - centerOffset + centerOffset / constants[45], constants[1], constants[12]);
				} else if (isEqual(sel, constants[45])) {
					Drawing.drawIcon(graphics, constants[134], posX + this.counter / constants[18],
							y - centerOffset, constants[1], constants[12]);
				} else if (isEqual(sel, constants[17])) {
					Drawing.drawIcon(graphics, constants[135], posX + this.counter / constants[18],
							y - centerOffset, constants[1], constants[12]);
				} else if (isEqual(sel, constants[44])) {
					Drawing.drawIcon(graphics, constants[136], posX + this.counter / constants[18],
							y - centerOffset, constants[1], constants[12]);
				} else if (isEqual(sel, constants[46])) {
					Drawing.drawIcon(graphics, constants[137], posX + this.counter / constants[18],
							y - centerOffset, constants[1], constants[12]);
				} else if (isEqual(sel, constants[8])) {
					Drawing.drawIcon(graphics, constants[134], posX - this.counter / constants[18],
							y, constants[1], constants[12]);
				} else if (isEqual(sel, constants[16])) {
					Drawing.drawIcon(graphics, constants[135], posX - this.counter / constants[18],
							y, constants[1], constants[12]);
				} else if (isEqual(sel, constants[43])) {
					Drawing.drawIcon(graphics, constants[136], posX - this.counter / constants[18],
							y, constants[1], constants[12]);
				} else if (isEqual(sel, constants[138])) {
					Drawing.drawIcon(graphics, constants[137], posX - this.counter / constants[18],
							y, constants[1], constants[12]);
				} else if (isEqual(sel, constants[54])) {
					Drawing.drawIcon(graphics, constants[134], posX + this.counter / constants[18],
							y - centerOffset / constants[45], constants[1], constants[12]);
				} else if (isEqual(sel, constants[111])) {
					Drawing.drawIcon(graphics, constants[135], posX + this.counter / constants[18],
							y - centerOffset / constants[45], constants[1], constants[12]);
				} else if (isEqual(sel, constants[139])) {
					Drawing.drawIcon(graphics, constants[136], posX + this.counter / constants[18],
							y - centerOffset / constants[45], constants[1], constants[12]);
				} else if (isEqual(sel, constants[53])) {
					Drawing.drawIcon(graphics, constants[137], posX + this.counter / constants[18],
							y - centerOffset / constants[45], constants[1], constants[12]);
				}
			}
		}
	}

}
