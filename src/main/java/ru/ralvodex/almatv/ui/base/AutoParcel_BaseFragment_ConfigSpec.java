/*
 * Immutable value type for BaseFragment.ConfigSpec, holding a layout resource id plus flags for
 * network use and an options menu. Its Builder tracks the three setters in a bit set, and build
 * throws IllegalStateException naming any unset property, so all three are required. equals
 * accepts any ConfigSpec and compares through its accessors, and hashCode mixes the same three
 * fields.
 */
package ru.ralvodex.almatv.ui.base;

import android.support.annotation.LayoutRes;

import java.util.BitSet;

final class AutoParcel_BaseFragment_ConfigSpec extends BaseFragment.ConfigSpec {

  private final int layoutResId;
  private final boolean usesNetwork;
  private final boolean hasOptionsMenu;

  private AutoParcel_BaseFragment_ConfigSpec(
      int layoutResId,
      boolean usesNetwork,
      boolean hasOptionsMenu) {
    this.layoutResId = layoutResId;
    this.usesNetwork = usesNetwork;
    this.hasOptionsMenu = hasOptionsMenu;
  }

  @Override
  @LayoutRes
  public int layoutResId() {
    return layoutResId;
  }

  @Override
  public boolean usesNetwork() {
    return usesNetwork;
  }

  @Override
  public boolean hasOptionsMenu() {
    return hasOptionsMenu;
  }

  @Override
  public String toString() {
    return "ConfigSpec{"
        + "layoutResId=" + layoutResId
        + ", usesNetwork=" + usesNetwork
        + ", hasOptionsMenu=" + hasOptionsMenu
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseFragment.ConfigSpec) {
      BaseFragment.ConfigSpec that = (BaseFragment.ConfigSpec) o;
      return (this.layoutResId == that.layoutResId())
           && (this.usesNetwork == that.usesNetwork())
           && (this.hasOptionsMenu == that.hasOptionsMenu());
    }
    return false;
  }

  /**
   * Same scheme as the activity spec. For layoutResId 0 and both flags false, h goes 1000003, then
   * 1000003 * 1000003 with int wraparound XOR 1237, then that times 1000003 XOR 1237.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.layoutResId;
    h *= 1000003;
    h ^= this.usesNetwork ? 1231 : 1237;
    h *= 1000003;
    h ^= this.hasOptionsMenu ? 1231 : 1237;
    return h;
  }

  static final class Builder extends BaseFragment.ConfigSpec.Builder {

    private int layoutResId;
    private boolean usesNetwork;
    private boolean hasOptionsMenu;
    /**
     * Bits 0 to 2 stand for layoutResId, usesNetwork and hasOptionsMenu, matching the names array
     * in build.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copying a source runs all three setters and sets all three bits, so build on it cannot
     * throw.
     */
    Builder(BaseFragment.ConfigSpec source) {
      layoutResId(source.layoutResId());
      usesNetwork(source.usesNetwork());
      hasOptionsMenu(source.hasOptionsMenu());
    }

    @Override
    public BaseFragment.ConfigSpec.Builder layoutResId(int layoutResId) {
      this.layoutResId = layoutResId;
      set$.set(0);
      return this;
    }

    @Override
    public BaseFragment.ConfigSpec.Builder usesNetwork(boolean usesNetwork) {
      this.usesNetwork = usesNetwork;
      set$.set(1);
      return this;
    }

    @Override
    public BaseFragment.ConfigSpec.Builder hasOptionsMenu(boolean hasOptionsMenu) {
      this.hasOptionsMenu = hasOptionsMenu;
      set$.set(2);
      return this;
    }

    @Override
    public BaseFragment.ConfigSpec build() {
      // If only layoutResId was set, cardinality is 1 and the message reads "Missing required
      // properties: usesNetwork hasOptionsMenu".
      if (set$.cardinality() < 3) {
        String[] propertyNames = new String[3];
        propertyNames[0] = "layoutResId";
        propertyNames[1] = "usesNetwork";
        propertyNames[2] = "hasOptionsMenu";
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      BaseFragment.ConfigSpec result = new AutoParcel_BaseFragment_ConfigSpec(
          this.layoutResId,
          this.usesNetwork,
          this.hasOptionsMenu);
      return result;
    }

  }

}
