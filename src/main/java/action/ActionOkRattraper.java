package action;

import illustration.Illustration;

/** Rule 34(c)(ii): agreeing to be overtaken. */
public class ActionOkRattraper extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle34_navire_ok_pour_se_faire_rattraper";
	}
}
