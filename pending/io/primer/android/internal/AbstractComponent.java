/*
 * Abstract base class for Component implementations, adding no members of its own.
 */
package io.primer.android.internal;

public abstract class AbstractComponent implements Component {
}
