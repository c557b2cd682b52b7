// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.metadata.form.control;

import kd.bos.metadata.form.ControlAp;

public class AttachmentPanelAp extends ControlAp {
}
