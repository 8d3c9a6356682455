package illustrations;

import illustration.Illustration;

/** Rule 35(b): power-driven vessel underway but stopped. */
public class PowerDrivenNoWayIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35b";
	}
}
