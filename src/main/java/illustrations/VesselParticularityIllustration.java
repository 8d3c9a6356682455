package illustrations;

import illustration.Illustration;

/** Rule 35(c): not under command, restricted, constrained, sailing, fishing or towing. */
public class VesselParticularityIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35c";
	}
}
