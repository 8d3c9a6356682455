package illustrations;

import illustration.Illustration;

/** Rule 35(g): vessel at anchor. */
public class AnchoredVesselIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35g";
	}
}
