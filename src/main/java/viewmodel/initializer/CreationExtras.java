/*
 * Abstract key-value holder that the view-model factory passes to initializers, backed by an
 * insertion-ordered map that subclasses fill. The empty singleton answers null for any key and
 * never reads the map.
 */
package viewmodel.initializer;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class CreationExtras {

  public interface Key {}

  private final Map map = new LinkedHashMap();

  public final Map getMap() {
    return this.map;
  }

  public abstract Object get(Key key);

  public static final class EmptyCreationExtras extends CreationExtras {
    public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();

    private EmptyCreationExtras() {}

    @Override
    public Object get(Key key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return null;
    }
  }
}
