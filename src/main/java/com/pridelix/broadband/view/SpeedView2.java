/*
 * Speed-test dial whose arrow and cover show a speed on a nonlinear scale, with text panels for a
 * speed value or a ping. animateToSpeed converts a speed to a 0–1 progress through the speedLevels
 * marks and runs a ValueAnimator from the previous target. Each frame goes to a listener from
 * SpeedAnimatorListener.create, while updateArrow turns an animated value into arrow rotation and
 * cover progress. Every constructor inflates the layout and binds the fields, so the bound views
 * exist before any other method runs.
 */
package com.pridelix.broadband.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeedView2 extends LinearLayout {

    private Context context;



    private View rootView;

    @Bind(R.id.sv_measure_cover)
    ShadeView svMeasureCover;
    @Bind(R.id.iv_meseure_arrow)
    ImageView ivMeseureArrow;
    @Bind(R.id.tv_measuer_speed)
    TextView tvMeasuerSpeed;
    @Bind(R.id.ll_measuer_speed)
    LinearLayout llMeasuerSpeed;
    @Bind(R.id.tv_measuer_ping)
    TextView tvMeasuerPing;
    @Bind(R.id.bg_measure_dial)
    ImageView bgMeasureDial;

    private float currentProgress = 0;
    private ValueAnimator speedAnimator;
    // Speed marks of the dial; each segment between two marks covers an equal part of the arc
    private float[] speedLevels = new float[]{0, 100, 200, 500, 1000, 3000, 5000 };


    void updateArrow( ValueAnimator animation) {
        // Progress 0 gives 135 degrees and 1 gives 405 degrees, a 270-degree sweep; for example,
        // 0.5 points at 270 degrees.
        ivMeseureArrow.setRotation( 135 + 270* ( float) animation.getAnimatedValue());
        svMeasureCover.setProgress(  ( Float) ( Float) animation.getAnimatedValue());
    }

    void showArrow( String value) {
        ivMeseureArrow.setVisibility( View.VISIBLE);

    }

    public SpeedView2( Context context) {
        super( context);
        this.context = context;
        initView();
    }

    public SpeedView2( Context context, AttributeSet attrs) {
        super( context, attrs);
        this.context = context;
        initView();
    }

    public SpeedView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {

        LayoutInflater inflater = ( LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate( R.layout.view_speed2, this, true);
        ButterKnife.bind(this);


        // Places the arrow at 135 degrees, the zero end of the sweep used by updateArrow.
        ivMeseureArrow.animate().setDuration( 1).rotation( 135.0f).start();
        // After a 50 ms delay, the empty string is delivered on the main thread to the action from
        // SpeedTextAction.create.
        Observable.just( "").delay( 50, TimeUnit.MILLISECONDS).subscribeOn( Schedulers.io()).observeOn( AndroidSchedulers.mainThread())
                .subscribe( SpeedTextAction.create( this));


    }


    public void resetDial() {
        llMeasuerSpeed.setVisibility( View.GONE);
        tvMeasuerPing.setVisibility( View.GONE);
        bgMeasureDial.setImageResource( R.mipmap.bg_measeure_black);
        // Sweeps the arrow back to zero over one second.
        animateToSpeed( 1000, 0);

    }

    public void animateToSpeed( int duration, float speed) {
        Log.i( "speedview", "`````" + speed);

        float targetProgress = 0;
        int size = speedLevels.length;

        // Speeds above the top mark of 5000 pin the arrow at the end of the scale.
        if ( speed > speedLevels[ size - 1]) {
            targetProgress = size - 1;

        } else {

            for ( int i = 0; i < size; ++i) {
                if ( speed <= speedLevels[ i]) {
                    Log.i( "speedview", "`````" + i);
                    // Speeds at or below 0 match i == 0 and keep progress at 0.
                    if ( i != 0) {
                        // Linear inside the segment. Example: 300 first fits under 500 at i=3,
                        // giving 2 + (300 − 200) / (500 − 200) ≈ 2.333.
                        targetProgress = ( i - 1) + ( speed - speedLevels[ i - 1]) / ( speedLevels[ i] - speedLevels[ i - 1]);
                    }

                    break;
                }
            }
        }
        // Normalises to 0–1 over the six segments: 2.333 / 6 ≈ 0.389, and any speed above 5000
        // gives 6 / 6 = 1.
        targetProgress /= ( size - 1);

        if ( speedAnimator != null) {
            // Only one sweep runs at a time; the new one starts from the previously stored target.
            speedAnimator.cancel();
        }
        ValueAnimator animation = ValueAnimator.ofFloat(  currentProgress, targetProgress);
        animation.setTarget( ivMeseureArrow);
        animation.addUpdateListener( SpeedAnimatorListener.create( this));
        animation.setDuration( duration).start();
        speedAnimator = animation;

        // Stored when the sweep starts, so the next call animates from this target.
        currentProgress = targetProgress;
    }


    public void showPing() {
        llMeasuerSpeed.setVisibility( View.GONE);
        tvMeasuerPing.setVisibility( View.VISIBLE);
        bgMeasureDial.setImageResource( R.mipmap.bg_measeure_black);
    }

    public void setSpeedView( float speed) {
        llMeasuerSpeed.setVisibility( View.VISIBLE);
        tvMeasuerPing.setVisibility( View.GONE);
        bgMeasureDial.setImageResource( R.mipmap.bg_measeure_white);

        // Concatenation uses Float's string form, so 12.5 shows as "12.5" and 12 as "12.0".
        tvMeasuerSpeed.setText( speed + "");
    }
}
