/*
 * Models whether constraints are met as a closed pair of cases, since the private constructor lets
 * only the nested classes extend it. The met case is one shared instance. The not-met case carries
 * an int reason; two such values are equal exactly when their reasons match, and the reason itself
 * serves as the hash code.
 */
package constraints;

public abstract class ConstraintsState {
  private ConstraintsState() {}

  public static final class ConstraintsMet extends ConstraintsState {
    public static final ConstraintsMet instance = new ConstraintsMet();
    private ConstraintsMet() {}
  }

  public static final class ConstraintsNotMet extends ConstraintsState {
    private final int reason;

    public ConstraintsNotMet(final int reason) {
      this.reason = reason;
    }

    public int getReason() {
      return reason;
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) return true;
      if (!(o instanceof ConstraintsNotMet)) return false;

      final ConstraintsNotMet that = (ConstraintsNotMet) o;

      return reason == that.reason;
    }

    @Override
    public int hashCode() {
      return reason;
    }

    @Override
    public String toString() {
      return "ConstraintsNotMet(reason=" + reason + ")";
    }
  }
}
