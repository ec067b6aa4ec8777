package app.auth;

import nb.a0_2;

public final class RefreshServiceFactory extends i6.h_2 implements h6.p_2 {

    public static final RefreshServiceFactory INSTANCE = new RefreshServiceFactory();

    public RefreshServiceFactory() {
        super(2);
    }

    @Override
    public Object v(Object receiverArg, Object parametersArg) {
        ha.a_2 receiver = (ha.a_2) receiverArg;
        fa.a_2 parameters = (fa.a_2) parametersArg;
        t3.e_2.l(receiver, "$receiver");
        t3.e_2.l(parameters, "it");
        t3.e_2.m("refresh", "name");
        ga.b_2 qualifier = new ga.b_2("refresh");
        // Uses the a0_2 bound under the "refresh" qualifier, not the default binding.
        return (TokenService) ((a0_2) receiver.b(i6.r_2.a(a0_2.class), qualifier, null)).b(TokenService.class);
    }
}
