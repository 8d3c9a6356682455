/*
 * Builds a fresh t_2 on each get() call. It calls get() on the five held objects, casts each
 * result to the type create expects, and passes them to create in the order source, target,
 * config, size, theme.
 */
package app.provider;

public final class RendererProvider implements f0.b_2 {
  private final g2.a_2 sourceSupplier;
  private final g2.a_2 targetSupplier;
  private final g2.a_2 configSupplier;
  private final g2.a_2 sizeSupplier;
  private final g2.a_2 themeSupplier;

  public RendererProvider(g2.a_2 sourceSupplier, g2.a_2 targetSupplier,
      g2.a_2 configSupplier, g2.a_2 sizeSupplier, g2.a_2 themeSupplier) {
    this.sourceSupplier = sourceSupplier;
    this.targetSupplier = targetSupplier;
    this.configSupplier = configSupplier;
    this.sizeSupplier = sizeSupplier;
    this.themeSupplier = themeSupplier;

  }

  public static t_2 create(n0.a_2 source, n0.a_2 target, j0.e_2 config, k0.r_2 size, k0.v_2 theme) {
    return new t_2(source, target, config, size, theme);
  }

  public static RendererProvider of(g2.a_2 sourceSupplier, g2.a_2 targetSupplier,
      g2.a_2 configSupplier, g2.a_2 sizeSupplier, g2.a_2 themeSupplier) {
    return new RendererProvider(
        sourceSupplier, targetSupplier, configSupplier, sizeSupplier, themeSupplier);
  }

  @Override public t_2 get() {
    // The casts throw ClassCastException if a held object returns a value of another type. A null
    // result passes through the cast unchanged.
    return create((n0.a_2) sourceSupplier.get(),(n0.a_2) targetSupplier.get(), (j0.e_2) configSupplier.get(),(k0.r_2) sizeSupplier.get(),(k0.v_2) themeSupplier.get());
  }
}
