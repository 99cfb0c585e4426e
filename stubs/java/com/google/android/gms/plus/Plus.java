// Stand-in for Google+ sign-in (com.google.android.gms.plus), not served here. The signed-in person
// is the account named by the standin.account.* system properties (see stubs/README.md); a client
// built with Plus.API fails to connect with SIGN_IN_REQUIRED when none is named.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api<PlusOptions> API = new Api<>("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();

    private Plus() {
    }

    public static final class PlusOptions {
        private PlusOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }

    public static final class People {
        /** The signed-in person, or null while the client is not connected. */
        public Person getCurrentPerson(GoogleApiClient client) {
            return client.isConnected() && client.hasApi(API) ? Person.signedIn() : null;
        }
    }
}
