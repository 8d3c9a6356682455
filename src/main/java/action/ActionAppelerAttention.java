package action;

import illustration.Illustration;

/** Rule 36: signals to attract attention. */
public class ActionAppelerAttention extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle36";
	}
}
