/*
 * Modes for signature capture; DEFAULT needs no input or acceptance.
 */
package app.di.stop

enum class SignatureType {

    DEFAULT,
    DEFAULT_OVERWRITE,
    SENDER_AND_RECEIVER
}
