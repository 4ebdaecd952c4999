// Stands in for Play Core's Task (com.google.android.play.core.tasks.Task), here always complete with the store's answer.
package d.h.b.e.a.h;

import java.util.concurrent.Executor;

public final class e<ResultT> {
    private final ResultT result;

    public e(ResultT result) {
        this.result = result;
    }

    /** addOnSuccessListener(executor, listener). */
    public e<ResultT> c(Executor executor, b<? super ResultT> listener) {
        executor.execute(() -> listener.a(result));
        return this;
    }
}
