package action;

import illustration.Illustration;

/** Rule 37, Annex IV 1(b): a continuous sounding. */
public class ActionSonContinu extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle37b";
	}
}
