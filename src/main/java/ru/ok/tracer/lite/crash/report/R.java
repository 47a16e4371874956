package ru.ok.tracer.lite.crash.report;

public final class R {
    private R() {
    }

    public static final class raw {

        private raw() {
        }

        public static int rootca_ssl_rsa2022 = 2131820548;

    }
}
