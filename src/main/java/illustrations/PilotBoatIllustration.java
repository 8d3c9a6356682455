package illustrations;

import illustration.Illustration;

/** Rule 35(k): pilot vessel on pilotage duty. */
public class PilotBoatIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35k";
	}
}
