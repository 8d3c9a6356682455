package illustrations;

import illustration.Illustration;

/** Rule 35(f): pushing and pushed vessels rigidly connected. */
public class CompositeUnitIllustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35f";
	}
}
