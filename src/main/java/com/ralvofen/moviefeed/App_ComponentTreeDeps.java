/*
 * An empty final class with no fields, methods or constructors of its own.
 */
package com.ralvofen.moviefeed;

public final class App_ComponentTreeDeps {
}
