package illustration;

import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;
import com.xf.sig.R;

import java.util.Locale;

/**
 * What a signal's scene illustrates: one paragraph of rules 34 to 37, named after it ("Regle35c",
 * "Regle34_navire_qui_vient_sur_tribord"). The name keys the signal's texts ("sea_regle35c_title"),
 * and the instance keeps the camera policy chosen for its scene.
 */
public abstract class Illustration
{
	/** The rule whose paragraph is illustrated. */
	public enum Chapter
	{
		R34(R.string.illustration_chapter_34),
		R35(R.string.illustration_chapter_35),
		R36(R.string.illustration_chapter_36),
		R37(R.string.illustration_chapter_37);

		private final int title;

		Chapter(int title)
		{
			this.title = title;
		}

		public int getTitle()
		{
			return title;
		}
	}

	private CameraPolicyEnum cameraPolicy = CameraPolicyEnum.FIXE;

	public abstract String getName();

	public String getId()
	{
		return getName().toLowerCase(Locale.ROOT);
	}

	public Chapter getChapter()
	{
		// "Regle35c" gives R35.
		return Chapter.valueOf("R" + getName().substring(5, 7));
	}

	public CameraPolicyEnum getCameraPolicy()
	{
		return cameraPolicy;
	}

	public void setCameraPolicy(CameraPolicyEnum cameraPolicy)
	{
		this.cameraPolicy = cameraPolicy;
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
