/*
 * Overrides c and g with empty bodies, so neither callback does anything.
 */
package app.gallery.list;

public final class NoOpAdListener extends d.h.b.c.a.c {

	public NoOpAdListener() {
	}

	@Override
	public void c(int i) {
	}

	@Override
	public void g() {
	}
}
