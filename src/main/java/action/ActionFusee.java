package action;

import illustration.Illustration;

/** Rule 37, Annex IV 1(i): a red rocket parachute or hand flare. */
public class ActionFusee extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle37i";
	}
}
