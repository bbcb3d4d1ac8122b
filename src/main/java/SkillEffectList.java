/**
 * Keeps a synchronized list of skill effects. removeExpired advances each effect and drops the
 * finished ones, and the two paint methods draw the remaining effects in list order.
 */
public class SkillEffectList {

	public SyncVector  entries;

	static {
		NHQuyet.regClass(35);
		_cinitclone();
	}
	
	public SkillEffectList()
	{
		entries = new SyncVector();
	}
	
	/**
	 * Calls update on each non-null effect and removes any whose wrapped flag is then set; null
	 * entries stay in the list. Afterward, type 0 with id 14, or type 1 with id 0, clears the
	 * whole list.
	 */
	public void removeExpired(byte type, int id)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			final SkillEffect s = (SkillEffect)entries.elementAt(i);
			if (s != null)
			{
				s.update();
				if (s.wrapped)
				{
					// The next entry moves into this slot, so it is taken next.
					entries.removeElement(s);
					i--;
				}
			}
		}
		
		if (type == 0 && id == 14)
		{
			entries.removeAllElements();
		}

		if (type == 1 && id == 0)
		{
			entries.removeAllElements();
		}
	}
	
	/**
	 * Draws the bottom layer of each non-null effect at the given screen offset and changes no
	 * state.
	 */
	public void paintBottomEffects(final ScaledGraphics renderer, final int screenX, final int screenY) {
    for (int i = 0; i < this.entries.size(); ++i) {
      final SkillEffect effect = (SkillEffect) this.entries.elementAt(i);
      if (effect != null) {
        effect.paintBottom(renderer, screenX, screenY);
      }
    }
  }
	
	/**
	 * Calls paint on each non-null effect; it changes no state.
	 */
	public void paintEffects(final ScaledGraphics renderer, final int screenX, final int screenY) {
    for (int i = 0; i < this.entries.size(); ++i) {
      final SkillEffect effect = (SkillEffect) this.entries.elementAt(i);
      if (effect != null) {
        effect.paint(renderer, screenX, screenY);
      }
    }
  }

  private static int[] CODES;

  public static void _cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    SkillEffectList.CODES = new int[3];
    SkillEffectList.CODES[0] = 0;
    SkillEffectList.CODES[1] = 14;
    SkillEffectList.CODES[2] = 1;
  }

  public static void _clears() {
  }
}
