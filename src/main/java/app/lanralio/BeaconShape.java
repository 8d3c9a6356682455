package app.lanralio;

public enum BeaconShape
{
  BEACON("beacon"),
  TOWER("tower"),
  PILLAR("pillar"),
  SPAR("spar"),
  STAKE("stake"),
  POLE("pole"),
  PERCH("perch"),
  POST("post"),
  WITHY("withy"),
  PILE("pile"),
  CAIRN("cairn"),
  BUOYANT("buoyant");

  private String label;

  private BeaconShape(String label)
  {
    this.label = label;
  }

  /**
   * Gets the BeaconShape for a specified String.
   *
   * @param label an enum's label
   * @return BeaconShape or the given default if not found
   */
  public static BeaconShape fromLabel(String label, BeaconShape _default)
  {
    // This is a linear, case-insensitive scan. A null label matches nothing because
    // equalsIgnoreCase(null) is false, so the default is returned.
    for (BeaconShape foo : values())
      if (foo.getLabel().equalsIgnoreCase(label))
        return foo;

    return _default;
  }

  /**
   * @return the label
   */
  public String getLabel()
  {
    return label;
  }
}
