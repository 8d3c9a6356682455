package action;

import illustration.Illustration;

/** Rule 34(d): in doubt of the other vessel's intentions. */
public class ActionDouteIntentions extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle34_navire_qui_doute_des_intentions";
	}
}
