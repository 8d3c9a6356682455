package action;

import illustration.Illustration;

/** Rule 34(e): nearing a bend. */
public class ActionApprocheCoude extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle34_navire_qui_approche_d_un_coude";
	}
}
