package illustrations;

import illustration.Illustration;

/** Rule 35(g): vessel at anchor also warning an approaching vessel. */
public class AnchoredSignallingIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35gg";
	}
}
