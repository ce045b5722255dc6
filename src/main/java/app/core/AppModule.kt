/*
 * Declares the AppModule class, which has no body, members or behaviour.
 */
package app.core

class AppModule
