package app.authentication

/**
 * One login attempt from the form; the work is [AuthenticationViewModel.login].
 */
class LoginCoroutine(
    private val viewModel: AuthenticationViewModel,
    private val email: String,
    private val password: String
) {
    fun execute() = viewModel.login(email, password)
}
