package illustrations;

import illustration.Illustration;

/** Rule 35(j): vessel of less than 12 metres. */
public class Vessel0To12Illustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35j";
	}
}
