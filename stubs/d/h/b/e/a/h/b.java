// Stands in for Play Core's OnSuccessListener (com.google.android.play.core.tasks): a = onSuccess.
package d.h.b.e.a.h;

public interface b<ResultT> {
    void a(ResultT result);
}
