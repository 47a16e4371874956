/*
 * Declares member injection for App; SingletonC implements it, so the root component injects the
 * application.
 */
package com.ralvofen.moviefeed;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
