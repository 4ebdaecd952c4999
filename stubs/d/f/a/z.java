// Stands in for Firebase JobDispatcher's ValidationEnforcer: a job that fails the driver's validator is refused.
package d.f.a;

public final class z {
    /** The driver's rule: the error of a job being built, or null when it is valid. */
    public interface Validator {
        String check(m_2.b job);
    }

    private final Validator validator;

    public z(Validator validator) {
        this.validator = validator;
    }

    m_2 ensureValid(m_2.b job) {
        String error = validator.check(job);
        if (error != null) {
            // JobDispatcher's ValidationEnforcer throws ValidationException instead.
            throw new IllegalArgumentException("JobParameters is invalid: " + error);
        }
        return new m_2(job.b, job.d_5);
    }
}
