/*
 * Builds the gamepad layer and turns its controls into key messages for the remote side.
 * createUnits lays out a star directional pad, a four-way button cluster and four labelled buttons
 * (start, select, L, R), each sized as a fraction of the world's focus area. The pad and cluster
 * listeners compare the old and new control state and emit one press or release per key whose held
 * status changed. show must run after createUnits: it reloads the saved mapping, restyles the
 * cluster's drawings and updates the keycodes of the four kept button listeners. Every key goes
 * out through both the Bluetooth and the Wi-Fi managers.
 */
package com.welvetec.tabletremote.section;

import android.graphics.Color;
import android.view.KeyEvent;

import com.welvetec.game.Game;
import com.welvetec.game.control.DirectionalPad;
import com.welvetec.game.control.QuadraButton;
import com.welvetec.game.control.StarDirectionalPad;
import com.welvetec.game.listener.IControlListener;
import com.welvetec.game.listener.OrientationUnitTickListener;
import com.welvetec.game.unit.button.Button;
import com.welvetec.network.bluetooth.BluetoothManager;
import com.welvetec.network.wifi.WifiNetworkManager;
import com.welvetec.tableremote.gamepad.GamepadInputMapping;
import com.welvetec.tabletremote.TabletRemotePreference;
import com.welvetec.tabletremote.unit.RemoteButtonTickTouchListener;

public class GamepadSection extends Section {

    private static final long serialVersionUID = -3510939183667492398L;

    /**
     * Replaced in createUnits and again on every show; the pad and cluster listeners read it when
     * an event fires, so they always use the latest mapping.
     */
    private static GamepadInputMapping gamepadInputMapping;

    /**
     * Kept static so show can swap its drawings; show dereferences it, so createUnits has to run
     * first.
     */
    private static QuadraButton quadra;

    /**
     * Kept so show can update their keycodes in place instead of building new buttons.
     */
    private static RemoteButtonTickTouchListener
            listener_l1, listener_r1, listener_select, listener_start;

    @Override
    protected void createUnits(Game game) {
        gamepadInputMapping = GamepadInputMapping.createInstance(
                        TabletRemotePreference.i.getGamepadInputMapping());

        DirectionalPad pad = new StarDirectionalPad();
        pad.color = Color.WHITE;
        pad.stroke_width = 2;
        // Centred horizontally at a quarter of the height; both sides use focus_width, so the pad
        // is square, e.g. 800 wide gives 520 by 520.
        pad.init(
                game.world.focus_width * 0.5f,
                game.world.focus_height * 0.25f,
                game.world.focus_width * 0.65f,
                game.world.focus_width * 0.65f
        );
        // The orientation listener gets the same point the pad was placed at.
        pad.tick_listeners.add(new OrientationUnitTickListener(
                pad, game, game.world.focus_width * 0.5f, game.world.focus_height * 0.25f));
        // Directions are angles in degrees; diagonals press two keys at once
        pad.control_listeners.add(new IControlListener<DirectionalPad>() {
            @Override
            public void controlChanged(DirectionalPad control,
                                                    int new_state, int old_state) {
                // The up key is held for 270, 225 and 315; it is pressed only when entering that
                // set from outside it. For example, 270 to 315 sends nothing for up, while 180 to
                // 225 sends up ACTION_DOWN.
                if (((new_state == 270) || (new_state == 225) || (new_state == 315)) &&
                        (old_state != 270) && (old_state != 225) && (old_state != 315)) {
                    sendKey(KeyEvent.ACTION_DOWN, gamepadInputMapping.keycode_up);
                }
                // Up is released only on leaving the set for a state outside it, so sliding
                // between 225, 270 and 315 keeps up held.
                if (((old_state == 270) || (old_state == 225) || (old_state == 315)) &&
                        (new_state != 270) && (new_state != 225) && (new_state != 315)) {
                    sendKey(KeyEvent.ACTION_UP, gamepadInputMapping.keycode_up);
                }
                // Right covers 0, 45 and 315. For example, 270 to 315 presses right while up stays
                // held.
                if (((new_state == 0) || (new_state == 45) || (new_state == 315)) &&
                        (old_state != 0) && (old_state != 45) && (old_state != 315)) {
                    sendKey(KeyEvent.ACTION_DOWN, gamepadInputMapping.keycode_right);
                }
                if (((old_state == 0) || (old_state == 45) || (old_state == 315)) &&
                        (new_state != 0) && (new_state != 45) && (new_state != 315)) {
                    sendKey(KeyEvent.ACTION_UP, gamepadInputMapping.keycode_right);
                }

                // Down covers 90, 45 and 135, entered and left by the same rule as up.
                if (((new_state == 90) || (new_state == 45) || (new_state == 135)) &&
                        (old_state != 90) && (old_state != 45) && (old_state != 135)) {
                    sendKey(KeyEvent.ACTION_DOWN, gamepadInputMapping.keycode_down);
                }
                if (((old_state == 90) || (old_state == 45) || (old_state == 135)) &&
                        (new_state != 90) && (new_state != 45) && (new_state != 135)) {
                    sendKey(KeyEvent.ACTION_UP, gamepadInputMapping.keycode_down);
                }
                // Left covers 180, 225 and 135. For example, 135 to 90 releases left but leaves
                // down held.
                if (((new_state == 180) || (new_state == 225) || (new_state == 135)) &&
                        (old_state != 180) && (old_state != 225) && (old_state != 135)) {
                    sendKey(KeyEvent.ACTION_DOWN, gamepadInputMapping.keycode_left);
                }
                if (((old_state == 180) || (old_state == 225) || (old_state == 135)) &&
                        (new_state != 180) && (new_state != 225) && (new_state != 135)) {
                    sendKey(KeyEvent.ACTION_UP, gamepadInputMapping.keycode_left);
                }
            }
        });
        // The main menu shows this layer for the remote when orientation is not 90.
        game.addUnit(pad, LAYER_GAMEPAD);

        quadra = new QuadraButton();

        // Copying happens before init, so the position and size passed to init are the ones that
        // stand.
        quadra.copy(pad);

        quadra.init(
                game.world.focus_width * 0.5f,
                game.world.focus_height * 0.75f,
                game.world.focus_width * 0.6f,
                game.world.focus_width * 0.6f
        );
        quadra.tick_listeners.add(new OrientationUnitTickListener(
                quadra, game, game.world.focus_width * 0.5f, game.world.focus_height * 0.75f));
        // State is a bit mask: 1 up, 2 right, 4 down, 8 left
        quadra.control_listeners.add(new IControlListener<QuadraButton>() {
            @Override
            public void controlChanged(QuadraButton control,
                                                    int new_state, int old_state) {
                // A press is sent for each bit that went from 0 to 1. All presses go out before
                // any release, so old 1 and new 6 sends right and down ACTION_DOWN, then up
                // ACTION_UP.
                if (((new_state & 1) == 1) &&
                        ((old_state & 1) == 0)) {
                    sendKey(KeyEvent.ACTION_DOWN,
                            gamepadInputMapping.keycode_button_up,
                            gamepadInputMapping.meta_button_up);
                }
                if (((new_state & 2) == 2) &&
                        ((old_state & 2) == 0)) {
                    sendKey(KeyEvent.ACTION_DOWN,
                            gamepadInputMapping.keycode_button_right,
                            gamepadInputMapping.meta_button_right);
                }
                if (((new_state & 4) == 4) &&
                        ((old_state & 4) == 0)) {
                    sendKey(KeyEvent.ACTION_DOWN,
                            gamepadInputMapping.keycode_button_down,
                            gamepadInputMapping.meta_button_down);
                }
                if (((new_state & 8) == 8) &&
                        ((old_state & 8) == 0)) {
                    sendKey(KeyEvent.ACTION_DOWN,
                            gamepadInputMapping.keycode_button_left,
                            gamepadInputMapping.meta_button_left);
                }
                // A release is sent for each bit that went from 1 to 0, again with the mapping's
                // modifier for that button.
                if (((old_state & 1) == 1) &&
                        ((new_state & 1) == 0)) {
                    sendKey(KeyEvent.ACTION_UP,
                            gamepadInputMapping.keycode_button_up,
                            gamepadInputMapping.meta_button_up);
                }
                if (((old_state & 2) == 2) &&
                        ((new_state & 2) == 0)) {
                    sendKey(KeyEvent.ACTION_UP,
                            gamepadInputMapping.keycode_button_right,
                            gamepadInputMapping.meta_button_right);
                }
                if (((old_state & 4) == 4) &&
                        ((new_state & 4) == 0)) {
                    sendKey(KeyEvent.ACTION_UP,
                            gamepadInputMapping.keycode_button_down,
                            gamepadInputMapping.meta_button_down);
                }
                if (((old_state & 8) == 8) &&
                        ((new_state & 8) == 0)) {
                    sendKey(KeyEvent.ACTION_UP,
                            gamepadInputMapping.keycode_button_left,
                            gamepadInputMapping.meta_button_left);
                }
            }
        });
        game.addUnit(quadra, LAYER_GAMEPAD);


        Button cmdStart = new Button();
        cmdStart.text.chars.set("start");
        cmdStart.stroke_color = Color.WHITE;
        cmdStart.text.color = Color.WHITE;
        // The text size is 3% of the focus width; the button is 0.2 by 0.1 of that width, e.g. 160
        // by 80 when the width is 800.
        cmdStart.text.text_size = game.world.focus_width * 0.03f;
        cmdStart.text_valign = 1;
        cmdStart.stroke_width = 2;
        cmdStart.init(
                game.world.focus_width * 0.14f,
                game.world.focus_height * 0.575f,
                game.world.focus_width * 0.2f,
                game.world.focus_width * 0.1f
        );
        // Reads cmdStart.x and cmdStart.y after init, so it gets the point init just set.
        cmdStart.tick_listeners.add(new OrientationUnitTickListener(
                cmdStart, game, cmdStart.x, cmdStart.y));
        // One instance serves as both the touch and the tick listener, so both paths share its
        // state and its keycode.
        listener_start = new RemoteButtonTickTouchListener(
                gamepadInputMapping.keycode_start);
        cmdStart.touch_listeners.add(listener_start);
        cmdStart.tick_listeners.add(listener_start);
        game.addUnit(cmdStart, LAYER_GAMEPAD);


        Button cmdSelect = new Button();

        // The copy carries x, width and height, which the init call reuses, so select sits in the
        // same column. It is at 0.425 of the height, mirroring start at 0.575 about the middle.
        cmdSelect.copy(cmdStart);
        cmdSelect.text.chars.set("select");
        cmdSelect.init(
                cmdSelect.x,
                game.world.focus_height * 0.425f,
                cmdSelect.width,
                cmdSelect.height
        );
        cmdSelect.tick_listeners.add(new OrientationUnitTickListener(
                cmdSelect, game, cmdSelect.x, cmdSelect.y));
        listener_select = new RemoteButtonTickTouchListener(
                gamepadInputMapping.keycode_select);
        cmdSelect.touch_listeners.add(listener_select);
        cmdSelect.tick_listeners.add(listener_select);
        game.addUnit(cmdSelect, LAYER_GAMEPAD);


        Button buttonLeft1 = new Button();

        buttonLeft1.copy(cmdStart);
        buttonLeft1.text.chars.set("L");
        // L is placed at 0.25 of the height, level with the pad.
        buttonLeft1.init(
                game.world.focus_width * 0.9f,
                game.world.focus_height * 0.25f,
                game.world.focus_height * 0.4f,
                game.world.focus_width * 0.1f
        );
        buttonLeft1.tick_listeners.add(new OrientationUnitTickListener(
                buttonLeft1, game, buttonLeft1.x, buttonLeft1.y));
        listener_l1 = new RemoteButtonTickTouchListener(
                gamepadInputMapping.keycode_button_l1);
        buttonLeft1.touch_listeners.add(listener_l1);
        buttonLeft1.tick_listeners.add(listener_l1);
        game.addUnit(buttonLeft1, LAYER_GAMEPAD);


        Button buttonRight1 = new Button();


        // R keeps L's x and size from the copy and moves to 0.75 of the height, level with the
        // cluster.
        buttonRight1.copy(buttonLeft1);
        buttonRight1.text.chars.set("R");
        buttonRight1.init(
                buttonRight1.x,
                game.world.focus_height * 0.75f,
                buttonRight1.width,
                buttonRight1.height
        );
        buttonRight1.tick_listeners.add(new OrientationUnitTickListener(
                buttonRight1, game, buttonRight1.x, buttonRight1.y));
        listener_r1 = new RemoteButtonTickTouchListener(
                gamepadInputMapping.keycode_button_r1);
        buttonRight1.touch_listeners.add(listener_r1);
        buttonRight1.tick_listeners.add(listener_r1);
        game.addUnit(buttonRight1, LAYER_GAMEPAD);


    }

    @Override
    protected void show(Game game) {
        // The base show runs first, then the mapping is rebuilt from the stored preference so a
        // changed choice takes effect without rebuilding the units.
        super.show(game);

        gamepadInputMapping = GamepadInputMapping.createInstance(
                        TabletRemotePreference.i.getGamepadInputMapping());

        // drawing_up must be assigned and copied from quadra first, because the other three
        // drawings copy from it.
        quadra.drawing_up = gamepadInputMapping.drawing_up;
        quadra.drawing_up.copy(quadra);

        quadra.drawing_left = gamepadInputMapping.drawing_left;
        quadra.drawing_left.copy(quadra.drawing_up);

        quadra.drawing_right = gamepadInputMapping.drawing_right;
        quadra.drawing_right.copy(quadra.drawing_up);

        quadra.drawing_down = gamepadInputMapping.drawing_down;
        quadra.drawing_down.copy(quadra.drawing_up);

        // Passes 15% of the cluster's size, e.g. a cluster 480 wide gives 72.
        gamepadInputMapping.init(
                quadra.width * 0.15f,
                quadra.height * 0.15f
        );

        // These listeners were built with the keycodes loaded in createUnits, so they are
        // refreshed here to match the reloaded mapping.
        listener_select.keycode = gamepadInputMapping.keycode_select;
        listener_start.keycode = gamepadInputMapping.keycode_start;
        listener_l1.keycode = gamepadInputMapping.keycode_button_l1;
        listener_r1.keycode = gamepadInputMapping.keycode_button_r1;

    }

    /**
     * Message type 20 carries {action, keycode}. Callers pass KeyEvent.ACTION_DOWN for press and
     * ACTION_UP for release.
     */
    public static void sendKey(int action, int keycode) {
        // The same payload goes to both transports in turn, Bluetooth first, then Wi-Fi.
        BluetoothManager.i.sendMessage((byte) 20,
                new int[]{action, keycode});
        WifiNetworkManager.i.sendMessage((byte) 20,
                new int[]{action, keycode});
    }

    /**
     * Same as the two-argument form, with a third int that carries the mapping's modifier for the
     * button.
     */
    public static void sendKey(int action, int keycode, int modifier) {
        BluetoothManager.i.sendMessage((byte) 20,
                new int[]{action, keycode, modifier});
        WifiNetworkManager.i.sendMessage((byte) 20,
                new int[]{action, keycode, modifier});
    }
}
