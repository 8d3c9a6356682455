package illustrations;

import illustration.Illustration;

/** Rule 35(a): power-driven vessel making way. */
public class PowerDrivenWayIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35a";
	}
}
