/*
 * Round-trips the two approval token kinds built on BaseToken and checks that bad input is refused
 * with TokenException. Decoding tries each key of the list in turn, so a token made with k1 still
 * reads with the list old, k1. A key whose HMAC check fails, or whose plain text doesn't start
 * with the token's type, is skipped, and the constructor throws when no key fits.
 * WorkflowApprovalToken2 also has its text form checked by a pattern, and is carried in a return
 * address whose local part and domain together give the token back.
 */
package shared.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ApprovalTokenTest {
    /**
     * These are 15-character ids, a three-character prefix then a number with leading zeros, the
     * shape compressId shortens: 00D000000000123 becomes 00D123.
     */
    private static final String ORG = "00D000000000123";
    private static final String USER = "005000000004567";
    private static final String OBJ = "04i000000089abc";

    @Test
    void tokensEncryptAndDecryptBackToTheSameIds() throws Exception {
        String one = new WorkFlowApprovalToken(ORG, USER, OBJ, "k1").getEncryptedStringForm();
        WorkFlowApprovalToken t1 = new WorkFlowApprovalToken(one, List.of("old", "k1"));
        assertEquals(ORG + USER + OBJ, t1.getOrgId() + t1.getUsrId() + t1.getObjId());

        WorkflowApprovalToken2 token = new WorkflowApprovalToken2(ORG, USER, "a01000000000xyz", "k2");
        String two = token.getEncryptedStringForm();
        assertTrue(two.matches("[A-Za-z0-9]?-?[0-9a-z]+"), two);
        WorkflowApprovalToken2 t2 = new WorkflowApprovalToken2(two, List.of("k2"));
        assertEquals(ORG + USER + "a01000000000xyz", t2.getOrgId() + t2.getUsrId() + t2.getObjId());
        // getEncryptedStringForm draws a fresh random IV on each call, so two encryptions of one
        // token differ while both decode.
        assertNotEquals(two, token.getEncryptedStringForm(), "each encryption differs");

        String address = WorkflowApprovalToken2.createReturnAddress(token, "wf.example");
        String local = address.substring(0, address.indexOf('@'));
        String domain = address.substring(address.indexOf('@') + 1);
        assertTrue(domain.endsWith(".wf.example"), address);
        // Local part and domain are split at '@' and handed back with the base domain to recover
        // the token text.
        String extracted = WorkflowApprovalToken2.extractEncToken(local, domain, "wf.example");
        assertEquals(ORG, new WorkflowApprovalToken2(extracted, List.of("k2")).getOrgId());
    }

    @Test
    void wrongKeysMangledTextAndBadIdsAreRefused() throws Exception {
        String one = new WorkFlowApprovalToken(ORG, USER, OBJ, "k1").getEncryptedStringForm();
        String two = new WorkflowApprovalToken2(ORG, USER, OBJ, "k2").getEncryptedStringForm();
        assertThrows(TokenException.class, () -> new WorkFlowApprovalToken(one, List.of("k2")));
        assertThrows(TokenException.class, () -> new WorkflowApprovalToken2(two, List.of("k1")));
        // Whether the text fails to decode, fails the signature or carries the other type, the
        // result is the same TokenException.
        assertThrows(TokenException.class, () -> new WorkFlowApprovalToken(two, List.of("k2")), "a token of the other kind");
        // Changes the character at index 8 to A or B, whichever differs, so the changed bytes fail
        // the HMAC check.
        String typo = one.substring(0, 8) + (one.charAt(8) == 'A' ? 'B' : 'A') + one.substring(9);
        // Null and texts under 2 characters are refused before decoding. The cut to 20 characters
        // decodes to 15 bytes, under the 2 × 16 + 32 the body needs. '*' is outside the URL-safe
        // alphabet, and decode errors also become TokenException.
        for (String mangled : new String[] {one.substring(0, 20), one.replace(one.charAt(5), '*'), typo, "x", "", null}) {
            assertThrows(TokenException.class, () -> new WorkFlowApprovalToken(mangled, List.of("k1")), mangled);
        }
        for (String mangled : new String[] {two.substring(3), two + "$", "a-", "zz"}) {
            assertThrows(TokenException.class, () -> new WorkflowApprovalToken2(mangled, List.of("k2")), mangled);
        }
        // Construction refuses an org id with another prefix, an object id of 3 characters and an
        // empty key; the last one BaseToken(String) rejects itself.
        assertThrows(TokenException.class, () -> new WorkFlowApprovalToken("001000000000123", USER, OBJ, "k"));
        assertThrows(TokenException.class, () -> new WorkflowApprovalToken2(ORG, USER, "a01", "k"));
        assertThrows(TokenException.class, () -> new WorkflowApprovalToken2(ORG, USER, OBJ, ""));
    }
}
