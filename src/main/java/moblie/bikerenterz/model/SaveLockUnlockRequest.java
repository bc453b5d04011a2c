package moblie.bikerenterz.model;

/**
 * Body of booking/saveRideLockUnlockDetails. No code in this tree builds one, so its fields are
 * not known yet.
 */
public class SaveLockUnlockRequest {
}
