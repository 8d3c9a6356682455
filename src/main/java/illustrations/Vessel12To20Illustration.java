package illustrations;

import illustration.Illustration;

/** Rule 35(i): vessel of 12 metres or more but less than 20 metres. */
public class Vessel12To20Illustration extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle35i";
	}
}
