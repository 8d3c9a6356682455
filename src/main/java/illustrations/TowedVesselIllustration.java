package illustrations;

import illustration.Illustration;

/** Rule 35(e): the last manned vessel of a tow. */
public class TowedVesselIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35e";
	}
}
