package illustrations;

import illustration.Illustration;

/** Rule 35(d): fishing or restricted in her ability to manoeuvre, at anchor. */
public class AnchoredParticularityIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35d";
	}
}
