// Stand-in for the User Messaging Platform (UMP consent SDK): the parameters of a consent request.
package com.google.android.ump;

public class ConsentRequestParameters {
    private boolean tagForUnderAgeOfConsent;

    public boolean isTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private final ConsentRequestParameters params = new ConsentRequestParameters();

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            params.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return params;
        }
    }
}
