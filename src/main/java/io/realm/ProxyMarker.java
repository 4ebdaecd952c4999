/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package io.realm;

public interface ProxyMarker {
}
