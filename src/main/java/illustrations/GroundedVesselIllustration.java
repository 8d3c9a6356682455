package illustrations;

import illustration.Illustration;

/** Rule 35(h): vessel aground. */
public class GroundedVesselIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35h";
	}
}
