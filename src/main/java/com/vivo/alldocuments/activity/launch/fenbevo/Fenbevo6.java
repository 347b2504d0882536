package com.vivo.alldocuments.activity.launch.fenbevo;

import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;

/**
 * Adds no members; all behaviour is inherited from FenbevoActivity unchanged.
 */
public class Fenbevo6 extends FenbevoActivity{
}
