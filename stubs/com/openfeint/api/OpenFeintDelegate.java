// Stand-in for the game network's delegate: events a game may listen to (none are used).
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
