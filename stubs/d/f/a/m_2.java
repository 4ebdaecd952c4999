// Stands in for Firebase JobDispatcher's Job and its Builder (b = service class name, d_5 = tag, j() = build).
package d.f.a;

public final class m_2 {
    public final String service;
    public final String tag;

    m_2(String service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public static final class b {
        public String b;
        public String d_5;
        private final z validator;

        public b(z validator) {
            this.validator = validator;
        }

        public m_2 j() {
            return validator.ensureValid(this);
        }
    }
}
