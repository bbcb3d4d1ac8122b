/**
 * Registration: a two-field dialog (account, password) whose centre key sends the new account.
 * It becomes the pending account that the login screen stores once logged in.
 */
public final class RegisterCommand implements Callback {
    private TwoFieldForm form;

    public final void execute() {
        form = new TwoFieldForm();
        form.setLabels(Resources.accountLabel, Resources.passwordLabel);
        // The centre item sends this callback with id 1, which leads to handle().
        form.setup(Resources.registerText, new MenuItem(Resources.okText, GameState.instance, 8882, null), new MenuItem(Resources.menuTextC, this, 1, null), 0, 0);
    }

    public final void handle(int id, Object data) {
        // id and data are ignored. The form's current texts are sent as they are, even when empty.
        LoginScreen.pendingAccount = form.firstField.getText();
        LoginScreen.pendingPassword = form.secondField.getText();
        // The login screen's rows become those of the pending account.
        GameState.reload();
        LoginScreen.startConnecting();
        Network.getInstance().register(LoginScreen.pendingAccount, LoginScreen.pendingPassword);
    }
}
